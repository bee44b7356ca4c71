/*
 * Declares the product-list screen contract, made of suspending loads plus synchronous helpers
 * that work on lists the caller already holds. The types line up into a chain.
 * allItemsMagicListAsync returns the list that getFilteredItemsMagicList takes and returns. That
 * filtered list feeds getProductsIds and getMagicListIdsDistinctById. Their id lists match the
 * inputs of loadProductsForYouAsync and loadForYouProductListAsync. The latter's result is what
 * getSectionsNameList takes.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.ForYouProductList
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferBonusProduct
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductData
import com.weltalix.prinomex.model.ProductForYouProductList

import kotlinx.coroutines.Job

interface ForYouFragmentPresenterInterface {
    suspend fun loadForYouProductListAsync(forYouProductListIds: List<String>) :List<ForYouProductList>
    suspend fun loadProductDataAsync(productList: List<Product>) : List<ProductData>
    suspend fun loadProductsForYouAsync(productsIds: List<String>) : List<Product>

    suspend fun getOfferProductList(offerId: String): List<Product>

    /**
     * Not suspending. It hands back a Job at once, so a caller that needs the change finished must
     * join that Job.
     */
    fun changeProductQtdAsync(product: Product, amount: Int, escalatedId: String): Job

    fun getMagicListIdsDistinctById(filtersItemsMagicList: List<ProductForYouProductList>): List<String>
    suspend fun allItemsMagicListAsync() :List<ProductForYouProductList>
    fun getFilteredItemsMagicList(allItemsMagicList: List<ProductForYouProductList>): List<ProductForYouProductList>

    fun getSectionsNameList(filteredMagicList: List<ForYouProductList>): List<String>

    fun getProductsIds(filtersItemsMagicList: List<ProductForYouProductList>): List<String>

    suspend fun checkProductHasFrozenPrice(productId: String): Boolean

    suspend fun getProductOfferAsync(productId: String): Offer

    suspend fun getSuggestedProductListAsync(productId: String): List<Product>

    /**
     * Takes an Array, unlike the List inputs elsewhere in this contract.
     */
    suspend fun listProductsAsBonusProduct(product: Array<Product>) : List<OfferBonusProduct>

    suspend fun loadProductsForYouFilteredBySectionAsync(sectionName: String): List<Product>

    /**
     * Returns a MutableList, so the caller may add or remove section names.
     */
    suspend fun getAllSectionNamesAsync() : MutableList<String>
}
