/*
 * Fetches the suggested products for one product off the main thread and hands them to a
 * caller-supplied callback. The repository supplies the raw suggestion list,
 * LoadProductDataUseCase turns it into the ProductData list, and only that list reaches the
 * callback.
 */
package com.weltalix.prinomex.framework.presentation.suggestedProductDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SuggestedProductDialogViewModel(
    private val productRepository: ProductRepository,
    private val loadProductDataUseCase: LoadProductDataUseCase
) : ViewModel(){

    fun getSuggestedProductsList(productId: String, result: (List<ProductData>) -> Unit){
        // The work runs on the IO dispatcher inside viewModelScope, so it is cancelled when the
        // ViewModel is cleared. Errors are routed to the given exception handler.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val data = productRepository.getSuggestedProductListAsync(productId)
            val productData = loadProductDataUseCase.executeAsync(data)

            // The callback runs on Main so it can update views; if either call throws, result is
            // never invoked.
            withContext(Dispatchers.Main){
                result(productData)
            }
        }
    }
}
