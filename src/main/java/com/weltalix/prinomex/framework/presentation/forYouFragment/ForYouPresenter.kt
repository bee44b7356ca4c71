/*
 * Presenter for the For You screen that hands loading work to the product, section and item
 * repositories and to the two product use cases. It also holds pure list helpers that work on
 * ProductForYouProductList items. Filtering keeps at most two items per section and never repeats
 * a product. Section ids and product ids come from the filtered list. getOrderedProductList puts
 * loaded products back in the order of a given id list. Apart from the injected dependencies, the
 * class keeps no state between calls.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.data.repository.ForYouProductListRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductForYouProductListRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.model.ForYouProductList
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductForYouProductList
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode

class ForYouPresenter(
    //repository
    private val productRepository: ProductRepositoryImpl,
    private val forYouProductListRepository: ForYouProductListRepositoryImpl,
    private val productForYouProductList: ProductForYouProductListRepositoryImpl,
    //use cases
    private val loadProductDataUseCase: LoadProductDataUseCase,
    private val loadProductPresentationUseCase: LoadProductPresentationUseCase,
    //utils
    private val globalValueUtils: GlobalValueUtils
) {

    suspend fun allItemsMagicListAsync(): List<ProductForYouProductList> {
        return productForYouProductList.allItemsMagicListAsync()
    }

    /**
     * Not itself suspending: it returns whatever OrderInProgress.changeItemAmountAsync returns,
     * passing the product's id and the code value of the inclusion type.
     */
    fun changeProductQtdAsync(product: Product, amount: Int, escalatedId : String?, inclusionTypeCode: InclusionTypeCode) =
        OrderInProgress.changeItemAmountAsync(
            product.productId,
            amount,
            escalatedId = escalatedId,
            inclusionTypeCode = inclusionTypeCode.code
        )

    /**
     * Load the products with the given ids
     */
    suspend fun loadProductsForYouAsync(productsIds: List<String>): List<Product> {
        // The subsidiary id is read from globalValueUtils on each call, so a change there affects
        // the next load.
        return productRepository.getSafeListByProductIdsAsync(
            productIdList = productsIds,
            subsidiaryId = globalValueUtils.safeSubsidiaryId
        )
    }

    /**
     *  Load the for you product lists with the given ids
     */
    suspend fun loadForYouProductListAsync(forYouProductListIds: List<String>): List<ForYouProductList> {
        return forYouProductListRepository.getByForYouProductListIds(forYouProductListIds)
    }

    /**
     * Load the suggested products of a product
     */
    suspend fun getSuggestedProductListAsync(productId: String) =
        productRepository.getSuggestedProductListAsync(
            productId
        )

    suspend fun loadProductPresentationAsync(productList: List<Product>): List<ProductPresentation> {
        // The data use case runs first and its result feeds the presentation use case, so the two
        // steps cannot be swapped.
        return loadProductPresentationUseCase.execute(
            loadProductDataUseCase.executeAsync(productList)
        )
    }

    /**
     *  Keep at most sectionLimit items per section,
     *  without repeating a product
     */
    fun getFilteredItemsMagicList(allItemsMagicList: List<ProductForYouProductList>): MutableList<ProductForYouProductList> {
        val filtersList = mutableListOf<ProductForYouProductList>()
        // Fixed cap per section; raising it lets more items from the same section through before
        // later sections are reached.
        val sectionLimit = 2

        // Single pass in input order, so the first qualifying items win. For example,
        // (A,p1),(A,p2),(A,p3),(B,p1),(B,p4) keeps (A,p1),(A,p2),(B,p4): p3 is dropped because A
        // is full, and B's p1 is dropped because p1 was already kept.
        for (itemForYou in allItemsMagicList) {
            // Counts the already kept items of this item's section. The item is allowed only while
            // that count is below sectionLimit.
            val hasLimitInList =
                filtersList.filter { itemForYou.forYouProductListId == it.forYouProductListId }.size < sectionLimit
            val notExistsThisProductInList =
                filtersList.firstOrNull { it.productId == itemForYou.productId } == null

            if (hasLimitInList && notExistsThisProductInList) filtersList.add(itemForYou)
        }

        return filtersList
    }

    /**
     * Get the distinct section ids
     */
    fun getMagicListIdsDistinctById(filtersItemsMagicList: List<ProductForYouProductList>): List<String> {
        // distinct keeps the first occurrence, so section ids stay in the order their first item
        // appears in the filtered list.
        return filtersItemsMagicList.map { it.forYouProductListId }.distinct()
    }

    /**
     * Get the product ids of the items
     */
    fun getProductsIds(filtersItemsMagicList: List<ProductForYouProductList>): List<String> =
        filtersItemsMagicList.map { it.productId }

    /**
     * Get sections names from sections list information
     */
    fun getSectionsNameList(filteredMagicList: List<ForYouProductList>) =
        filteredMagicList.map { it.description }.distinct()

    /**
     * Order the product list by the product ids
     */
    fun getOrderedProductList(
        productIds: List<String>,
        unorderedProductList: List<Product>
    ): MutableList<Product> {
        val orderedProducts = mutableListOf<Product>()
        // For each id in turn, the first product with that id is taken. Ids with no matching
        // product are skipped, and a repeated id adds the same product again.
        productIds.map { productId ->

            unorderedProductList.firstOrNull { product -> product.productId == productId }
                .let { product ->
                    if (product != null) {
                        orderedProducts.add(product)
                    }
                }
        }
        // The result is never longer than productIds, and ids that matched no product leave no
        // gap.
        return orderedProducts
    }
}
