/*
 * Loads a product, either by looking up an id in the repository or by using the one given, and
 * shows a detail dialog for it. Constructing the object starts the work at once: it signals that
 * loading has started, launches an IO coroutine on the fragment's lifecycle scope, and signals
 * that loading has finished when that coroutine ends. The fragment is held weakly, so each step
 * stops quietly once the fragment is gone.
 */
package com.weltalix.prinomex.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.view.dialog.ProductDetailDialog
import com.weltalix.prinomex.view.fragment.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.lang.ref.WeakReference

open class BaseProductDetailUtils(
    private val weakBaseFragment: WeakReference<BaseFragment>,
    product: Product?,
    productId: String?,
    showSuggestedProducts: (List<Product>) -> Unit
) :
    KoinComponent {
    private val productRepository: ProductRepository by inject()

    init {
        ObservableUtils.notifyInitLoadMenuActivity()
        // The coroutine is bound to the fragment's lifecycle, and its errors go to the shared
        // handler.
        weakBaseFragment.get()?.lifecycleScope?.launch(
            Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler
        ) {
            // Prefer loading by id when one was given, otherwise use the product passed in
            if (productId.isNotNullOrNotEmptyOrNotBlank())
                onShowAsync(productId!!, showSuggestedProducts)
            else onShowAsync(product, showSuggestedProducts)
        }?.invokeOnCompletion {
            // This runs whether the coroutine completes, is cancelled or fails.
            ObservableUtils.notifyFinishLoadMenuActivity()
        }
    }

    protected open suspend fun onShowAsync(
        product: Product?,
        showSuggestedProducts: (List<Product>) -> Unit
    ) {
        // If the product is null or the fragment is gone, no dialog is shown.
        weakBaseFragment.get()?.let { product?.let { selectDialogAsync(it, showSuggestedProducts) } }
    }
    protected open suspend fun onShowAsync(
        productId: String,
        showSuggestedProducts: (List<Product>) -> Unit
    ) {
        // The lookup runs on the IO dispatcher started in init.
        val product=productRepository.getByIdAsync(productId)
        onShowAsync(product,showSuggestedProducts )
    }

    protected open suspend fun selectDialogAsync(
        product: Product,
        showSuggestedProducts: (List<Product>) -> Unit
    ) {
        // By default the offline dialog is always used, and subclasses can override this choice.
        showOfflineDetailDialog(product,showSuggestedProducts)
    }

    // The dialog has to be created on the main thread
    private fun showOfflineDetailDialog(product: Product, showSuggestedProducts: (List<Product>) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            // The fragment is checked again because it may have been collected before the posted
            // block runs.
            weakBaseFragment.get()?.let {fragment->
                ProductDetailDialog(fragment,product){
                    showSuggestedProducts(it)
                }.show()
            }
        }
    }

}
