/*
 * Fetches the products for a list of product ids in one subsidiary from the repository, or null if
 * that fetch fails. The public function hands off to a private one that runs the call in its own
 * coroutine and waits for it.
 */
package com.weltalix.prinomex.business.corebusiness.product_data

import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetProductListFromNotificationUseCase(private val productRepository: ProductRepository) {

    suspend fun getProductsByIdFromNotification(productIdsList: List<String>, subsidiaryId: String) =
        getProductsByIdFromNotificationAsync(productIdsList, subsidiaryId)

    private suspend fun getProductsByIdFromNotificationAsync(
        productIdsList: List<String>,
        subsidiaryId: String
    ): List<Product>? {
        var products: List<Product>? = null
        // The scope is new rather than the caller's, so cancelling the caller does not cancel this
        // repository call.
        val job = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            withContext(Dispatchers.IO) {
                products = productRepository.getSafeListByProductIdsAsync(productIdsList, subsidiaryId)
            }
        }
        // join returns even when the job failed, so products then stays null.
        job.join()
        return products
    }

}
