/*
 * Extension functions that pass a product list to Koin-injected use cases to load product data or
 * drop products with exceptions, and that optionally sort it by its sequential field. Both use
 * cases are resolved when this file's top-level properties are initialised, which is on first use
 * of any function here, so Koin must already be started.
 */
package com.weltalix.prinomex.extensions

import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductData
import com.weltalix.prinomex.usecases.ProductExceptionUseCase
import com.weltalix.prinomex.usecases.product_data.LoadProductDataUseCase
import org.koin.core.KoinComponent
import org.koin.core.inject

private val loadProductDataUseCase: LoadProductDataUseCase = object : KoinComponent {
    val loadProductDataUseCase: LoadProductDataUseCase by inject()
}.loadProductDataUseCase

private val productExceptionUseCase: ProductExceptionUseCase = object : KoinComponent {
    val productExceptionUseCase: ProductExceptionUseCase by inject()
}.productExceptionUseCase

suspend fun List<Product>.getProductDataList(externalOfferId: String = ""): List<ProductData> = loadProductDataUseCase.executeAsync(
    this,
    externalOfferId
)

suspend fun List<Product>.getProductListOnlyNoProductExceptionAsync(): List<Product> =
    productExceptionUseCase.getValidProductListWithNoProductExceptionAsync(this)

fun List<Product>.orderingBySequential(hasOrderingBySequential: Boolean) =
    if (hasOrderingBySequential)
        /**
         * sortedBy is stable and returns a new list; when the flag is false the same list instance
         * is returned.
         */
        this.sortedBy { it.sequential }
    else this
