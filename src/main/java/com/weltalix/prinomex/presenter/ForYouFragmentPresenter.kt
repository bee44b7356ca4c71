/*
 * Feeds the "for you" screen. Most methods are one-line delegations to repositories or to the
 * product-data use case, and the rest are pure list helpers. The helpers trim the item-to-list
 * pairings from allItemsMagicListAsync into a filtered list and derive list ids, product ids and
 * section names from it. Those values can then be passed to the suspending lookups, and
 * getOrderedProductList puts the loaded products back into id order. Amount changes skip the
 * repositories and go through the shared OrderInProgress object. The presenter itself keeps no
 * state.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.ForYouProductList
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferBonusProduct
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductData
import com.weltalix.prinomex.model.ProductForYouProductList
import com.weltalix.prinomex.model.repository.BonusProductRepository
import com.weltalix.prinomex.model.repository.ForYouProductListRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.PriceTableProductRepository
import com.weltalix.prinomex.model.repository.ProductForYouProductListRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.ForYouFragmentPresenterInterface
import com.weltalix.prinomex.usecases.product_data.LoadProductDataUseCase

import kotlinx.coroutines.Job

class ForYouFragmentPresenter
constructor(
    private val productRepository: ProductRepository,
    private val forYouProductListRepository: ForYouProductListRepository,
    private val offerRepository: OfferRepository,
    private val offerBonusProductRepository: BonusProductRepository,
    private val productForYouProductList: ProductForYouProductListRepository,
    private val priceTableProductRepository: PriceTableProductRepository,
    private val loadProductDataUseCase: LoadProductDataUseCase
) : ForYouFragmentPresenterInterface {

    override suspend fun allItemsMagicListAsync(): List<ProductForYouProductList> =
        productForYouProductList.allItemsMagicListAsync()

    // Returns the Job from OrderInProgress instead of suspending, so the caller can wait on it or
    // cancel it. Only the product's id is passed on.
    override fun changeProductQtdAsync(
        product: Product,
        amount: Int,
        escalatedId: String?
    ): Job = OrderInProgress.changeItemAmountAsync(
        productId = product.productId,
        amount = amount,
        escalatedId = escalatedId
    )

    override suspend fun loadProductsForYouAsync(productsIds: List<String>): List<Product> =
        productRepository.getSafeListByProductIdsAsync(productsIds)

    override suspend fun getAllSectionNamesAsync(): List<String> =
        forYouProductListRepository.getAllSectionNamesAsync()

    override suspend fun loadProductsForYouFilteredBySectionAsync(sectionName: String): List<Product> =
        productRepository.getProductOfForYouListFilteredBySectionAsync(sectionName)

    override suspend fun loadForYouProductListAsync(forYouProductListIds: List<String>): List<ForYouProductList> =
        forYouProductListRepository.getByForYouProductListIds(forYouProductListIds)

    override suspend fun getSuggestedProductListAsync(productId: String): List<Product> =
        productRepository.getSuggestedProductListAsync(productId)

    override suspend fun getProductOfferAsync(productId: String): Offer =
        offerRepository.getOfferByActivatorProductIdAsync(productId)

    override suspend fun getOfferProductList(offerId: String): List<Product> =
        productRepository.getOfferProductListAsync(offerId)

    // Only the products' ids reach the repository, in array order.
    override suspend fun listProductsAsBonusProduct(product: Array<Product>): List<OfferBonusProduct> =
        offerBonusProductRepository.getProductListAsBonusProductList(product.map { it.productId })

    override suspend fun loadProductDataAsync(productList: List<Product>): List<ProductData> =
        loadProductDataUseCase.executeAsync(productList)

    override fun getFilteredItemsMagicList(
        allItemsMagicList: List<ProductForYouProductList>
    ): List<ProductForYouProductList> {
        // Walks the input in order and keeps an entry only if fewer than two entries from its list
        // are already kept and its product is not yet kept. Each list therefore contributes at
        // most two entries, and each product appears once. Example:
        // (A,p1),(A,p2),(A,p3),(B,p1),(B,p4) keeps (A,p1),(A,p2),(B,p4). (A,p3) is dropped because
        // A already has two, and (B,p1) because p1 is taken.
        val filteredMagicList: MutableList<ProductForYouProductList> = mutableListOf()
        for (itemMagicList: ProductForYouProductList in allItemsMagicList) {
            // Both checks rescan the kept list for every input entry, so cost grows quadratically
            // with the input size.
            val hasTwoItemsOfSameList = filteredMagicList.filter {
                it.forYouProductListId == itemMagicList.forYouProductListId
            }.size >= 2

            val productIsNotInList = filteredMagicList.firstOrNull {
                it.productId == itemMagicList.productId
            } == null

            if (!hasTwoItemsOfSameList && productIsNotInList) {
                filteredMagicList.add(itemMagicList)
            }
        }
        return filteredMagicList
    }

    // Keeps the first occurrence of each list id, so ids stay in the order their lists first
    // appear.
    override fun getMagicListIdsDistinctById(filtersItemsMagicList: List<ProductForYouProductList>): List<String> =
        filtersItemsMagicList
            .map { it.forYouProductListId }
            .distinctBy { it }

    override fun getProductsIds(filtersItemsMagicList: List<ProductForYouProductList>): List<String> =
        filtersItemsMagicList.map { it.productId }

    // Several lists can share a description, and distinct collapses them into one section name,
    // kept in first-seen order.
    override fun getSectionsNameList(filteredMagicList: List<ForYouProductList>): List<String> =
        filteredMagicList.map { it.description }.distinct()

    // Reorders the products to follow the order of productIds, skipping ids without a product
    fun getOrderedProductList(
        productIds: List<String>,
        unorderedProductList: List<Product>
    ): List<Product> {
        // A repeated id in productIds adds the same product again. If two products share an id,
        // only the first is used. Each id does a linear search of unorderedProductList.
        val orderedProductList = mutableListOf<Product>()
        productIds.forEach { orderedId ->
            val productFromOrderId =
                unorderedProductList.firstOrNull { product -> product.productId == orderedId }
            if (productFromOrderId != null) orderedProductList.add(productFromOrderId)
        }
        return orderedProductList
    }

    override suspend fun checkProductHasFrozenPrice(productId: String): Boolean =
        priceTableProductRepository.productHasFrozenPrice(productId)
}
