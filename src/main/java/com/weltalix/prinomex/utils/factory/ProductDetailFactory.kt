/*
 * Picks which product-detail helper to build from the hasEscalatedDialog flag: true yields
 * ProductDetailWithEscalatedDialogUtils, false a plain BaseProductDetailUtils, and both get the
 * same four arguments. Either result is returned as BaseProductDetailUtils, so callers use one
 * type. The fragment arrives already wrapped in a WeakReference and is handed over as it is. The
 * factory keeps no state, so one instance can serve repeated calls.
 */
package com.weltalix.prinomex.utils.factory

import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.BaseProductDetailUtils
import com.weltalix.prinomex.utils.ProductDetailWithEscalatedDialogUtils
import com.weltalix.prinomex.view.fragment.BaseFragment
import java.lang.ref.WeakReference

class ProductDetailFactory() {

    fun create(
        weakFragment: WeakReference<BaseFragment>,
        product: Product?,
        productId: String,
        showSuggestedProducts: (List<Product>) -> Unit,
        hasEscalatedDialog: Boolean
    ): BaseProductDetailUtils {

        return if (hasEscalatedDialog) {
            ProductDetailWithEscalatedDialogUtils(
                weakFragment,
                product,
                productId,
                showSuggestedProducts
            )
        } else {
            BaseProductDetailUtils(
                weakFragment,
                product,
                productId,
                showSuggestedProducts
            )
        }
    }

}
