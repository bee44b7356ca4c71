/*
 * Loads products and their stock rows for a subsidiary, then keeps only the products that can be
 * sold at their multipleSale size. Both lookups send a null subsidiary as an empty string.
 */
package com.weltalix.prinomex.business.corebusiness.product.validator

import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductStockRepositoryImpl
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductStock
import com.weltalix.prinomex.utils.extensions.safeConvertToInt

class LoadOnlyProductWithStockUseCase(
    private val productRepository: ProductRepositoryImpl,
    private val productStockRepository: ProductStockRepositoryImpl
) {

    suspend fun executeAsync(
        productsIds: List<String>,
        subsidiaryId: String?
    ): List<Product> {
        val products = getProducts(productsIds, subsidiaryId)
        val productStock = getProductsStock(productsIds, subsidiaryId)

        // A product is kept if some stock row has its id and a stock value, after
        // safeConvertToInt, of at least multipleSale; e.g. stock 6 with multipleSale 4 is kept,
        // while stock 3 is dropped. Products without a stock row are dropped.
        return products.filter { product ->
            productStock.any { productStock ->
                product.productId == productStock.productId &&
                        productStock.stock.safeConvertToInt() >= product.multipleSale
            }
        }
    }


    internal suspend fun getProducts(
        productsIds: List<String>,
        subsidiaryId: String?
    ): List<Product> {
        return productRepository.getSafeListByProductIdsAsync(
            productIdList = productsIds,
            subsidiaryId = subsidiaryId.orEmpty()
        )
    }

    internal suspend fun getProductsStock(
        productsIds: List<String>,
        subsidiaryId: String?
    ): List<ProductStock> {
        return productStockRepository.getSafeProductStockListAsync(
            productIdList = productsIds,
            subsidiaryId = subsidiaryId.orEmpty()
        )
    }
}
