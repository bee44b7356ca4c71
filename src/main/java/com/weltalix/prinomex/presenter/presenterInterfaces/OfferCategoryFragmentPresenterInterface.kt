/*
 * Declares the offer category screen contract. It has suspending loads of categories by offer
 * state, offers by category, type filter or search key, activator groups and subgroups, and
 * per-discount price totals. The two synchronous methods take those totals as inputs.
 * getTotalDiscountValueOfferPerDiscount takes a payment-condition table price and a selling price.
 * getTotalDiscountPercentageOfferPerDiscount takes a discount value together with that same table
 * price.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferCategory
import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.model.Product

interface OfferCategoryFragmentPresenterInterface {
    suspend fun loadCategoriesThatHasAlmostThereOffersAsync(): List<OfferCategory>
    suspend fun loadCategoriesThatHasActivatedOffersAsync(): List<OfferCategory>
    suspend fun loadCategoriesThatHasBonusTypeOffersAsync(): List<OfferCategory>
    /**
     * groupId is nullable here, unlike the required id of loadGroupNameAsync.
     */
    suspend fun loadOffersFromCategoryAsync(groupId: String?): List<Offer>
    /**
     * The group name may come back null, so callers must handle a missing name.
     */
    suspend fun loadGroupNameAsync(groupId: String): String?
    suspend fun loadOfferCategoriesAsync(): List<OfferCategory>
    suspend fun getOfferListFromFilterAsync(offerType: String): List<Offer>
    /**
     * Counts activators in the cart for one offer id, returned as an Int.
     */
    suspend fun getAmountActivatorsInCartAsync(offerId: String): Int
    suspend fun getOfferActivatorsGroupIdListAsync(offerId: String): List<String>
    suspend fun getOfferActivatorsSubGroupIdListAsync(offerId: String): List<String>
    suspend fun filterOffersByOfferNameOrIdAsync(searchKey: String): List<Offer>
    suspend fun calculateOfferProgressBarPercentageAsync(offer: Offer): Double
    suspend fun getOfferInOrderAsync(offerId: String): OfferInOrder
    suspend fun loadProductsEscalatedOfferAsync(offerId: String): List<Product>
    suspend fun getTotalSellingPriceOfferPerDiscountAsync(offerId: String): Double
    suspend fun getTotalTablePriceWithPaymentConditionOfferPerDiscountAsync(offerId: String): Double
    fun getTotalDiscountPercentageOfferPerDiscount(
        totalDiscountValue: Double,
        tablePriceWithPaymentCondition: Double
    ): Double

    fun getTotalDiscountValueOfferPerDiscount(
        tablePriceWithPaymentCondition: Double,
        sellingPrice: Double
    ): Double
}
