/*
 * Declares the catalog product presenter, covering paged and filtered product search and cart
 * amount changes. It also covers suggestion and similar-product lookups, frozen-price checks and a
 * check for important products not yet added.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import android.content.Context
import com.weltalix.prinomex.model.Product
import kotlinx.coroutines.Job

interface CatalogProductFragmentPresenterInterface {

    suspend fun listByFiltersAsync(context: Context, subgroupId: String, itemsSelect: MutableList<String>, searchValue: String, pageStart: Int, pageSize: Int): List<Product>
    /**
     * Not suspend despite the Async suffix: it returns a Job that the caller can join or cancel.
     */
    fun changeItemAmountAsync(currentAmount: Int, product: Product, escalatedId: String, offerId: String) : Job
    suspend fun getSuggestedProductListAsync(productId: String): List<Product>
    suspend fun checkProductHasFrozenPrice(productId: String): Boolean
    suspend fun productHasSimilarProductsAsync(productId: String): Boolean

    /**
     * The result is nullable, so callers must handle null as well as an empty list.
     */
    suspend fun checkImportantProductNotAddedAsync(currentlySelectedSubgroup: String): List<Product>?
}
