/*
 * Extension functions that pass a product list to Koin-injected use cases for exception filtering
 * or product-data loading, or sort it by sequential. Both use cases are resolved when this file's
 * top-level properties initialize, so Koin must be started before the first call.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.business.corebusiness.ProductExceptionBusiness
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductData
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Reading the property at once forces the lazy inject, so the instance is fetched once and shared
 * by all calls.
 */
private val loadProductDataUseCase: LoadProductDataUseCase = object : KoinComponent {
    val loadProductDataUseCase: LoadProductDataUseCase by inject()
}.loadProductDataUseCase

private val productExceptionUseCase: ProductExceptionBusiness = object : KoinComponent {
    val productExceptionUseCase: ProductExceptionBusiness by inject()
}.productExceptionUseCase

suspend fun List<Product>.getProductListOnlyNoProductExceptionAsync(): List<Product> {
    return productExceptionUseCase.getValidProductListWithNoProductExceptionAsync(this)
}

suspend fun List<Product>.getProductDataList(externalOfferId: String = ""): List<ProductData> {
    return loadProductDataUseCase.executeAsync(this, externalOfferId)
}

fun List<Product>.orderingBySequential(hasOrderingBySequential: Boolean): List<Product> {
    return if (hasOrderingBySequential) {
        // Sorting is stable, so products with equal sequential values keep their input order in
        // the new list.
        this.sortedWith{ a, b -> compareValues(a.sequential, b.sequential)}
    } else {
        // The receiver itself is returned, not a copy.
        this
    }
}
