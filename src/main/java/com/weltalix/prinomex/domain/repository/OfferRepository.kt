/*
 * Declares the suspending operations that find Offer records and report on them, so each call must
 * run inside a coroutine. The validity lookups pair a client id with a subsidiary id, and several
 * of them also take thisClientHasRestrictedMix. getOnlyValidOfferIdsAsync and hasOfferAsync do not
 * take that flag. Results come back as Offer lists, offer ids, Booleans, an Int or a Double. Only
 * getOfferWithMinimalValidateAsync and getOfferDeepLink can return null.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OrderInProgress

interface OfferRepository {

    /**
     * thisClientHasRestrictedMix is an argument rather than stored state, so every caller has to
     * supply it for each lookup.
     */
    suspend fun getOnlyValidOfferAsync(productId: String,
                                       clientId: String,
                                       subsidiaryId: String,
                                       thisClientHasRestrictedMix: Boolean): List<Offer>

    suspend fun getOnlyValidOfferListAsync(offerIdList: List<String>,
                                           clientId: String,
                                           subsidiaryId: String,
                                           thisClientHasRestrictedMix: Boolean): List<Offer>

    /**
     * Unlike getOnlyValidOfferAsync, this takes no thisClientHasRestrictedMix argument and returns
     * ids instead of Offer objects.
     */
    suspend fun getOnlyValidOfferIdsAsync(productId: String,
                                          clientId: String,
                                          subsidiaryId: String): List<String>

    suspend fun hasOfferAsync(productId: String,
                              clientId: String,
                              subsidiaryId: String): Boolean

    /**
     * The return type is a non-null String, so the signature has no null to report that no offer
     * matched.
     */
    suspend fun getFirstValidOfferIdAsync(productId: String,
                                          clientId: String,
                                          subsidiaryId: String,
                                          thisClientHasRestrictedMix: Boolean): String

    suspend fun isValidOfferAsync(offerId: String,
                                  clientId: String,
                                  subsidiaryId: String,
                                  thisClientHasRestrictedMix: Boolean): Boolean

    /**
     * Two overloads share this name: this one takes no order or subsidiary, and the one two lines
     * down is scoped by orderId and subsidiaryId.
     */
    suspend fun getOffersAlmostThereAsync(): List<Offer>
    suspend fun isOfferAlmostThereAsync(offerId: String): Boolean
    suspend fun getOffersAlmostThereAsync(orderId: String, subsidiaryId: String): List<Offer>

    suspend fun getOffersByCategoryGroupIDAsync(categoryGroupId: String,
                                                clientId: String,
                                                subsidiaryId: String,
                                                thisClientHasRestrictedMix: Boolean): List<Offer>

    /**
     * Its input has the same List<String> type that
     * OrderItemRepository.getAllOffersIdWithActivatorsProductsInCart returns.
     */
    suspend fun getOffersWithActivatorsInOrderListAsync(offerIdWithActivatorsInOrderList: List<String>): List<Offer>
    /**
     * orderId defaults to OrderInProgress.selectedOrderIdNonNullable, which is read anew at each
     * call. It comes before thisClientHasRestrictedMix, which has no default, so a caller that
     * leaves orderId out must pass the flag by name.
     */
    suspend fun getOffersAlmostThereFromCategoryAsync(
        groupId: String,
        clientId: String,
        subsidiaryId: String,
        orderId: String = OrderInProgress.selectedOrderIdNonNullable,
        thisClientHasRestrictedMix: Boolean
    ): List<Offer>

    /**
     * Takes a whole Offer rather than an id, so the caller must already hold the loaded offer.
     */
    suspend fun calculateOfferProgressBarPercentageAsync(offer: Offer): Double

    suspend fun getOfferListNotXAndYAsync(offerIdList: List<String>): List<Offer>

    /**
     * The Offer? return lets this single lookup answer null, while the list form below returns a
     * List.
     */
    suspend fun getOfferWithMinimalValidateAsync(offerId: String, subsidiaryId: String): Offer?

    suspend fun getOfferListWithMinimalValidateAsync(offerIdList: List<String>, subsidiaryId: String): List<Offer>
    /**
     * Takes an Array and returns an Int, unlike OrderItemRepository.updateAsync, which takes a
     * vararg.
     */
    suspend fun updateAsync(offers: Array<Offer>): Int

    /**
     * The offer a notification or deep link names, in the current subsidiary.
     */
    suspend fun getOfferDeepLink(offerId: String): Offer?

    /**
     * The offers a notification lists, in the given subsidiary.
     */
    suspend fun getOffersByIdFromNotification(offerIdList: List<String>, subsidiaryId: String): List<Offer>
}
