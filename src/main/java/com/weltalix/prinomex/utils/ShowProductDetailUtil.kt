/*
 * Shows a product detail dialog by raising an event through ObservableUtils, either right away
 * from a given presentation or after building one from a product id. The id path fetches the
 * product on the IO dispatcher, runs it through the data and presentation use cases, then switches
 * to Main before raising the event. Both paths run in the lifecycle scope passed in.
 */
package com.weltalix.prinomex.utils

import androidx.lifecycle.LifecycleCoroutineScope
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

class ShowProductDetailUtil(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope
) : KoinComponent {

    /**
     * Koin resolves these dependencies lazily, on first access.
     */
    private val globalValueUtils: GlobalValueUtils by inject()
    private val productRepository: ProductRepository by inject()
    private val loadProductDataUseCase: LoadProductDataUseCase by inject()
    private val loadProductPresentationUseCase: LoadProductPresentationUseCase by inject()

    fun show(productPresentation: ProductPresentation, showSuggestedProducts: (List<Product>) -> Unit) {
        // No loading is needed here, so the event is raised on Main straight away. Any exception
        // goes to the shared handler.
        lifecycleCoroutineScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            sendEventToShowDialogDetailProduct(productPresentation, showSuggestedProducts)
        }
    }

    /**
     * hasEscalatedDialog defaults to true and is passed through unchanged to the event.
     */
    fun show(productId: String, showSuggestedProducts: (List<Product>) -> Unit, hasEscalatedDialog: Boolean = true) {
        showDetailWithOnlyProductId(productId, showSuggestedProducts, hasEscalatedDialog)
    }

    private fun showDetailWithOnlyProductId(
        productId: String,
        showSuggestedProducts: (List<Product>) -> Unit,
        hasEscalatedDialog: Boolean
    ) {
        // Loading runs on IO. If any step throws, the handler receives the exception and no dialog
        // event is sent.
        lifecycleCoroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val productPresentation = loadProductPresentation(productId)

            // The event is raised on Main, the same as in the overload that takes a presentation.
            withContext(Dispatchers.Main) {
                sendEventToShowDialogDetailProduct(productPresentation, showSuggestedProducts, hasEscalatedDialog)
            }
        }
    }

    private suspend fun loadProductPresentation(productId: String): ProductPresentation {
        val safeSubsidiaryId = globalValueUtils.safeSubsidiaryId
        val product = productRepository.getByIdAsync(productId, safeSubsidiaryId)

        // The product is wrapped in a one-element list for the use cases. first() throws
        // NoSuchElementException if no presentation comes back.
        return loadProductDataUseCase
            .executeAsync(listOf(product))
            .let { productData -> loadProductPresentationUseCase.execute(productData).first() }
    }

    private fun sendEventToShowDialogDetailProduct(
        productPresentation: ProductPresentation,
        showSuggestedProducts: (List<Product>) -> Unit,
        hasEscalatedDialog: Boolean = true
    ) {
        ObservableUtils.notifyShowDialogDetailProduct(productPresentation, showSuggestedProducts, hasEscalatedDialog)
    }
}
