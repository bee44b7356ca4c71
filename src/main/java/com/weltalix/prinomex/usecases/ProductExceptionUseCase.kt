/*
 * Removes products that have an exception record from product lists. Each method sends all product
 * ids to the exception repository in one call. It keeps, in the original order and with any
 * duplicates, only items whose productId matches no returned exception. The two methods share this
 * logic and differ only in the item type.
 */
package com.weltalix.prinomex.usecases

import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductForYouProductList
import com.weltalix.prinomex.model.repository.ProductExceptionRepository

class ProductExceptionUseCase(private val productExceptionRepository: ProductExceptionRepository) {

    /**
     * When the repository returns no exceptions the whole input is copied unchanged. Otherwise
     * each product is checked against every exception, costing products times exceptions
     * comparisons. An empty productList still makes one repository call with an empty id list.
     */
    suspend fun getValidProductListWithNoProductExceptionAsync(productList: List<Product>): List<Product> {
        val validProductList = mutableListOf<Product>()
        val productIdList = productList.map { product -> product.productId }
        val productExceptionList = productExceptionRepository.listAsync(productIdList)
        if (productExceptionList.isEmpty()) {
            validProductList.addAll(productList)
        } else {
            productList.forEach { product ->
                if (productExceptionList.all {
                        it.productId != product.productId
                    }) {
                    validProductList.add(product)
                }
            }
        }
        return validProductList
    }

    /**
     * Same filtering as for plain products. For example, items with ids 1, 2, 3 and an exception
     * for 2 give back items 1 and 3.
     */
    suspend fun getValidProductForYouProductListWithNoProductExceptionAsync(productForYouProductList: List<ProductForYouProductList>): List<ProductForYouProductList> {
        val validProductForYouProductList = mutableListOf<ProductForYouProductList>()
        val productIdList = productForYouProductList.map { product -> product.productId }
        val productExceptionList = productExceptionRepository.listAsync(productIdList)
        if (productExceptionList.isEmpty()) {
            validProductForYouProductList.addAll(productForYouProductList)
        } else {
            productForYouProductList.forEach { productForYouProducts ->
                if (productExceptionList.all {
                        it.productId != productForYouProducts.productId
                    }) {
                    validProductForYouProductList.add(productForYouProducts)
                }
            }
        }
        return validProductForYouProductList
    }
}
