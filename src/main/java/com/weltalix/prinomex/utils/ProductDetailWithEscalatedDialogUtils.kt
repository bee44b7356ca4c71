/*
 * Variant of the product-detail flow that first looks up an escalated id for the product. If that
 * id is non-blank, it shows an escalation dialog instead of the base class's selection dialog. The
 * fragment is held weakly, so the dialog appears only if the fragment still exists when the main
 * thread runs the posted task.
 */
package com.weltalix.prinomex.utils

import android.os.Handler
import android.os.Looper

import com.weltalix.prinomex.extensions.getEscalatedIdAsync
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.view.dialog.EscalatedProductDialog
import com.weltalix.prinomex.view.fragment.BaseFragment

import java.lang.ref.WeakReference

class ProductDetailWithEscalatedDialogUtils(
    private val weakBaseFragment: WeakReference<BaseFragment?>,
    product: Product?,
    productId: String?,
    showSuggestedProducts: (List<Product>) -> Unit
) : BaseProductDetailUtils(
    weakBaseFragment, product, productId, showSuggestedProducts
) {

    override suspend fun onShowAsync(
        product: Product?,
        showSuggestedProducts: (List<Product>) -> Unit
    ) {
        // A null product shows nothing at all.
        if (product == null) return
        // A null, empty or blank id falls back to the base class's selectDialogAsync.
        getEscalatedIdAsync(product).also {
            if (!it.isNullOrEmptyOrBlank()) {
                showEscalatedDialog(product, showSuggestedProducts)
            } else {
                selectDialogAsync(product, showSuggestedProducts)
            }
        }
    }

    private fun showEscalatedDialog(product: Product, showSuggestedProducts: (List<Product>) -> Unit) {

        // Posting to the main looper creates the dialog on the main thread, whatever thread the
        // coroutine is running on.
        val h = Handler(Looper.getMainLooper())
        h.post {
            // The reference may have been cleared by the time the post runs; then nothing is
            // shown.
            val baseFragment = weakBaseFragment.get()
            if (baseFragment != null) {
                EscalatedProductDialog(
                    baseFragment, product, showSuggestedProducts
                ).show()
            }
        }

    }
}
