/*
 * Opens a product detail dialog once the object is constructed. Construction signals the start of
 * loading and launches onShowAsync on IO in the weakly held lifecycle scope. The finish signal is
 * sent when that job completes, fails or is cancelled. The default path goes through
 * selectDialogAsync to the offline dialog, which is shown on Main. Subclasses can change which
 * dialog is picked by overriding the two open suspend methods.
 */
package com.weltalix.prinomex.framework

import android.content.Context

import androidx.lifecycle.LifecycleCoroutineScope

import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.productDetailDialog.ProductDetailDialog

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent

open class BaseProductDetailUtils(
    protected val context: Context?,
    protected val weakLifecycleScope: WeakReference<LifecycleCoroutineScope>,
    protected val productPresentation: ProductPresentation,
    showSuggestedProducts: (suggestedProduct: List<Product>) -> Unit,
    ): KoinComponent {

    init {
        ObservableUtils.notifyInitLoadMenuActivity()
        // If the scope has already been collected, nothing is launched and invokeOnCompletion is
        // skipped, so the finish notification is not sent.
        weakLifecycleScope.get()?.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            onShowAsync(showSuggestedProducts)
        }?.invokeOnCompletion { ObservableUtils.notifyFinishLoadMenuActivity() }
    }

    protected open suspend fun onShowAsync(
        showSuggestedProducts: (suggestedProduct: List<Product>) -> Unit,
    ) {
        selectDialogAsync(productPresentation, showSuggestedProducts)
    }


    /**
     * Hook for subclasses to choose a different dialog; the default always uses the offline detail
     * dialog.
     */
    protected open suspend fun selectDialogAsync(
        productPresentation: ProductPresentation,
        showSuggestedProducts: (suggestedProduct: List<Product>) -> Unit,
    ){
        showOfflineDetailDialog(productPresentation, showSuggestedProducts)
    }

    private fun showOfflineDetailDialog(
        productPresentation: ProductPresentation,
        showSuggestedProducts: (suggestedProduct: List<Product>) -> Unit,
    ) {
        // Switches to Main because the dialog must be built and shown on the UI thread. A
        // collected scope or a null context skips the dialog silently.
        weakLifecycleScope.get()?.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            context?.let {
                // Suggested products chosen inside the dialog are passed straight through to the
                // caller's callback.
                ProductDetailDialog(
                    it,
                    weakLifecycleScope,
                    productPresentation,
                    showSuggestedProducts = { suggestedProductList: List<Product> ->
                        showSuggestedProducts(
                            suggestedProductList
                        )
                    }
                ).show()
            }
        }
    }
}
