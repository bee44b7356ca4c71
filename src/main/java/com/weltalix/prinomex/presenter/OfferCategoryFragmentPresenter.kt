/*
 * Gives callers offer, category, group, product and cart data by forwarding each request to one of
 * six repositories. Every suspend method is a single repository call: ids go through as given,
 * nulls included, and nothing is cached or shared in the presenter. The two non-suspend methods
 * only do arithmetic through FinancierUtils on values the caller supplies, such as the results of
 * the two price lookups. From the table price with payment condition and the selling price, one
 * method derives a discount value and the other expresses that value as a percentage of the table
 * price.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferCategory
import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.GroupRepository
import com.weltalix.prinomex.model.repository.OfferCategoryRepository
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.OfferCategoryFragmentPresenterInterface
import com.weltalix.prinomex.utils.FinancierUtils

/**
 * The repositories are built together with the presenter, so each presenter instance holds its own
 * set.
 */
class OfferCategoryFragmentPresenter : OfferCategoryFragmentPresenterInterface {
    private val offerCategoryRepository: OfferCategoryRepository = OfferCategoryRepository()
    private val groupRepository: GroupRepository = GroupRepository()
    private val offerInOrderRepository: OfferInOrderRepository = OfferInOrderRepository()
    private val offerRepository: OfferRepository = OfferRepository()
    private val orderItemRepository: OrderItemRepository = OrderItemRepository()
    private val productRepository: ProductRepository = ProductRepository()

    override suspend fun loadOfferCategoriesAsync(): List<OfferCategory> =
        offerCategoryRepository.listAsync()

    override suspend fun loadOffersFromCategoryAsync(groupId: String?): List<Offer> =
        offerCategoryRepository.listFromCategoryAsync(groupId)

    override suspend fun loadGroupNameAsync(groupId: String?): String? =
        groupRepository.getGroupNameByIdAsync(groupId)

    override suspend fun loadCategoriesThatHasBonusTypeOffersAsync(): List<OfferCategory> =
        offerCategoryRepository.loadCategoriesThatHasBonusTypeOffersAsync()

    override suspend fun loadCategoriesThatHasActivatedOffersAsync(): List<OfferCategory> =
        offerCategoryRepository.loadCategoriesThatHasActivatedOffersAsync()

    override suspend fun loadCategoriesThatHasAlmostThereOffersAsync(): List<OfferCategory> =
        offerCategoryRepository.loadCategoriesThatHasAlmostThereOffersAsync()

    override suspend fun getOfferInOrderAsync(offerId: String?): OfferInOrder? =
        offerInOrderRepository.getOfferIdForCurrentOrderAsync(offerId)

    override suspend fun calculateOfferProgressBarPercentageAsync(offer: Offer?): Double? =
        offerRepository.calculateOfferProgressBarPercentageAsync(offer)

    override suspend fun getAmountActivatorsInCartAsync(offerId: String?): Int =
        orderItemRepository.getAmountActivatorsProductsInOrderByOfferIdAsync(offerId)

    /**
     * Both the list and its elements are nullable, exactly as the product repository returns them.
     */
    override suspend fun loadProductsEscalatedOfferAsync(offerId: String?): List<Product?>? =
        productRepository.getOfferProductListAsync(offerId)

    override suspend fun filterOffersByOfferNameOrIdAsync(searchKey: String?): List<Offer> =
        offerRepository.filterOffersByOfferNameOrIdAsync(searchKey)

    /**
     * This total fits the tablePriceWithPaymentCondition parameter of the two discount methods
     * below, and the next lookup fits their sellingPrice parameter.
     */
    override suspend fun getTotalTablePriceWithPaymentConditionOfferPerDiscountAsync(offerId: String?): Double =
        orderItemRepository.getTotalTablePriceWithPaymentConditionByOfferIdAsync(offerId)

    override suspend fun getTotalSellingPriceOfferPerDiscountAsync(offerId: String?): Double =
        orderItemRepository.getTotalSellingPriceInCurrentOfferByOfferIdAsync(offerId)

    /**
     * The table price with payment condition is handed to FinancierUtils as its listingPrice
     * argument, so the discount is measured against that price rather than a plain list price.
     */
    override fun getTotalDiscountValueOfferPerDiscount(
        tablePriceWithPaymentCondition: Double,
        sellingPrice: Double
    ): Double = FinancierUtils.getDiscountValue(
        listingPrice = tablePriceWithPaymentCondition,
        sellingPrice = sellingPrice
    )

    /**
     * The table price with payment condition is the denominator, so the percentage is relative to
     * the price before discount, not to the selling price.
     */
    override fun getTotalDiscountPercentageOfferPerDiscount(
        totalDiscountValue: Double,
        tablePriceWithPaymentCondition: Double
    ): Double = FinancierUtils.getSafePercentage(
        numerator = totalDiscountValue,
        denominator = tablePriceWithPaymentCondition
    )

    override suspend fun getOfferActivatorsGroupIdListAsync(offerId: String?): List<String> =
        offerRepository.getOfferActivatorsGroupIdListAsync(offerId)

    override suspend fun getOfferActivatorsSubGroupIdListAsync(offerId: String?): List<String> =
        offerRepository.getOfferActivatorsSubGroupIdListAsync(offerId)

    /**
     * The nullable result is passed through unchanged, so callers must handle null as well as an
     * empty list.
     */
    override suspend fun getOfferListFromFilterAsync(offerType: String?): List<Offer>? =
        offerRepository.getOfferListByOfferTypeAsync(offerType)
}
