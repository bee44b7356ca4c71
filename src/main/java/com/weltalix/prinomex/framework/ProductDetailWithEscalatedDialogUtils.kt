/*
 * Picks which product dialog to show when the base class runs onShowAsync. If the product data
 * carries a non-blank escalated id, it switches to the main dispatcher and builds and shows an
 * EscalatedProductDialog. Otherwise it hands off to the base class's selectDialogAsync. In both
 * paths the presentation and the suggestion callback are passed along unchanged.
 */
package com.weltalix.prinomex.framework

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.escalatedProductDialog.EscalatedProductDialog
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class ProductDetailWithEscalatedDialogUtils(
        context: Context,
        weakLifecycleScope: WeakReference<LifecycleCoroutineScope>,
        // The base class's property: its init starts onShowAsync before this class's own fields are set.
        productPresentation: ProductPresentation,
        showSuggestedProducts: (List<Product>) -> Unit
) : BaseProductDetailUtils(context, weakLifecycleScope, productPresentation, showSuggestedProducts) {

    override suspend fun onShowAsync(
            showSuggestedProducts: (List<Product>) -> Unit
    ) {
        val escalatedId = productPresentation.productData.escalatedId
        if (!escalatedId.isNullOrEmptyOrBlank()) {
            // Building and showing a dialog touches Android views, and those must run on the main
            // thread, so the call is switched there first.
            withContext(Dispatchers.Main) {
                showEscalatedDialog(showSuggestedProducts)
            }
        } else {
            selectDialogAsync(productPresentation, showSuggestedProducts)
        }

    }


    private fun showEscalatedDialog(showSuggestedProducts: (List<Product>) -> Unit) {
        // requireNotNull throws if the context is null. The scope is wrapped in a new
        // WeakReference, which holds null if the original scope has already been collected.
        val escalatedProductDialog = EscalatedProductDialog(
                requireNotNull(context), WeakReference(weakLifecycleScope.get()), productPresentation, showSuggestedProducts
        )

        escalatedProductDialog.show()
    }
}
