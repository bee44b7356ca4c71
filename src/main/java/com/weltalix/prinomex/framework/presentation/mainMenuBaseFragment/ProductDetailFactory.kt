/*
 * Chooses which product-detail helper to build. When hasEscalatedDialog is true it builds
 * ProductDetailWithEscalatedDialogUtils, otherwise plain BaseProductDetailUtils, and both receive
 * the same four arguments. The declared return type is BaseProductDetailUtils, so callers handle
 * either helper through that type.
 */
package com.weltalix.prinomex.framework.presentation.mainMenuBaseFragment

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.BaseProductDetailUtils
import com.weltalix.prinomex.framework.ProductDetailWithEscalatedDialogUtils
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import java.lang.ref.WeakReference

class ProductDetailFactory {
    fun create(
        context: Context,
        weakLifecycleScope: WeakReference<LifecycleCoroutineScope>,
        productPresentation: ProductPresentation,
        showSuggestedProducts: (suggestedProducts: List<Product>) -> Unit,
        hasEscalatedDialog: Boolean
    ): BaseProductDetailUtils =
        if (hasEscalatedDialog)
            /**
             * The lifecycle scope is passed on still wrapped in its WeakReference.
             */
            ProductDetailWithEscalatedDialogUtils(context, weakLifecycleScope, productPresentation, showSuggestedProducts)
        else
            BaseProductDetailUtils(context, weakLifecycleScope, productPresentation, showSuggestedProducts)
}
