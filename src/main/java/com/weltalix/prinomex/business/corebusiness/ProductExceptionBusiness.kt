/*
 * Removes from a product list every entry whose productId appears in the product exceptions stored
 * for the current client and subsidiary. Each method makes one repository call covering all input
 * ids, then filters in memory. The two methods run the same steps: one for Product and one for
 * ProductForYouProductList.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductForYouProductList
import com.weltalix.prinomex.domain.repository.ProductExceptionRepository

class ProductExceptionBusiness(
    private val productExceptionRepository: ProductExceptionRepository,
    private val globalValueUtils: GlobalValueUtils,
) {

    suspend fun getValidProductListWithNoProductExceptionAsync(productList: List<Product>): List<Product> {
        val productIds = productList.map { it.productId }
        val cliendId = globalValueUtils.getClientId()
        val subsidiaryId = globalValueUtils.getSafeSubsidiaryId()
        // Exceptions are asked for only the ids in the input, scoped by the client and subsidiary
        // read from globalValueUtils.
        val productExceptionList =
            productExceptionRepository.listAsync(productIds, cliendId, subsidiaryId)

        val productsWithNoExceptionList = mutableListOf<Product>()

        // With no exceptions, the whole input is kept as is, order and duplicates included.
        if (productExceptionList.isEmpty()){
            productsWithNoExceptionList.addAll(productList)
        }else{
            productList.forEach { product ->
                val hasProduct = productExceptionList.any { it.productId == product.productId }
                if (!hasProduct) {
                    productsWithNoExceptionList.add(product)
                }
            }
        }

        return productsWithNoExceptionList
    }
    
    /**
     * Same lookup and filter as above, by productId.
     */
    suspend fun getValidProductForYouProductListWithNoProductExceptionAsync(productForYouProductList: List<ProductForYouProductList>): List<ProductForYouProductList> {
        val productIds = productForYouProductList.map { it.productId }
        val cliendId = globalValueUtils.getClientId()
        val subsidiaryId = globalValueUtils.getSafeSubsidiaryId()
        val productExceptionList =
            productExceptionRepository.listAsync(productIds, cliendId, subsidiaryId)

        val productsWithNoExceptionList = mutableListOf<ProductForYouProductList>()

        if (productExceptionList.isEmpty()){
            productsWithNoExceptionList.addAll(productForYouProductList)
        }else{
            productForYouProductList.forEach { product ->
                val hasProduct = productExceptionList.any { it.productId == product.productId }
                if (!hasProduct) {
                    productsWithNoExceptionList.add(product)
                }
            }
        }

        return productsWithNoExceptionList
    }
}
