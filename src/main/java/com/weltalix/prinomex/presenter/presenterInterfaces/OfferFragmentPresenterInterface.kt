/*
 * Declares the offer list screen contract, mostly suspending loads of offers, activators,
 * escalated-offer products, activator groups and subgroups, an alert threshold and per-discount
 * totals. loadByOfferType is synchronous and filters a list the caller already holds by a type
 * string. The two discount helpers have the same signatures as in the category contract.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.model.Product

interface OfferFragmentPresenterInterface {
    suspend fun getAlmostThereOfferListFromCategoryAsync(groupId: String): List<Offer>
    suspend fun getActivatorsListAsync(): MutableList<OfferActivatorProduct>
    suspend fun loadProductsEscalatedOfferAsync(offerId: String) : MutableList<Product>
    suspend fun getOffersByCategoryGroupIDAsync(categoryGroupId: String): List<Offer>
    /**
     * Takes and returns MutableList and does not suspend, so it works only on offers already
     * loaded.
     */
    fun loadByOfferType(typeOffer: String, offerList: MutableList<Offer>): MutableList<Offer>
    suspend fun getOfferActivatorsGroupIdListAsync(offerId: String): MutableList<String>
    suspend fun getOfferActivatorsSubGroupIdListAsync(offerId: String): MutableList<String>
    suspend fun getOfferActivationAlertThresholdAsync(): Double
    suspend fun getTotalSellingPriceOfferPerDiscountAsync(offerId: String): Double
    suspend fun getTotalTablePriceWithPaymentConditionOfferPerDiscountAsync(offerId: String): Double
    /**
     * Takes no order id, unlike the other per-offer queries.
     */
    suspend fun getAllOffersInCurrentOrderAsync(): List<OfferInOrder>

    fun getTotalDiscountPercentageOfferPerDiscount(
        totalDiscountValue: Double,
        tablePriceWithPaymentCondition: Double
    ): Double

    fun getTotalDiscountValueOfferPerDiscount(
        tablePriceWithPaymentCondition: Double,
        sellingPrice: Double
    ): Double
}
