/*
 * Wraps OfferDao queries so callers pass only offer, product, category or order-related
 * identifiers, while the repository adds the subsidiary id, usually the client id, and today's
 * date from DateUtils. Most results come straight from the DAO. Count queries become booleans by
 * testing for a result above zero. Progress-bar percentages combine each offer with its
 * offer-in-order record for the current order, read through OfferInOrderRepository. The date-valid
 * offer list is also passed through CheckOffersUseCase before it is returned.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.enums.AppParamsTypeKeyId
import com.weltalix.prinomex.extensions.getRemainingAmountToActivateNonNullable
import com.weltalix.prinomex.extensions.getRemainingValueToActivateNonNullable
import com.weltalix.prinomex.extensions.isOfferPerValueToActivate
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.dao.OfferDao
import com.weltalix.prinomex.usecases.offer.CheckOffersUseCase
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.GlobalValueUtils

class OfferRepository(
    private val offerInOrderRepository: OfferInOrderRepository,
    private val checkOffersUseCase: CheckOffersUseCase,
    private val offerDao: OfferDao,
    private val globalValueUtils: GlobalValueUtils,
) {

    suspend fun updateAsync(offers: Array<out Offer>) = offerDao.update(*offers)

    /**
     * When OrderInProgress has no selected order, an empty order id is passed in place of null.
     * The same fallback is used by the category variant below and by isOfferAlmostThereAsync.
     */
    suspend fun getOffersAlmostThereAsync(): List<Offer> =
        offerDao.offerAlmostThere(
            globalValueUtils.safeSubsidiaryId,
            AppParamsTypeKeyId.ALMOST_THERE_OFFER.type,
            DateUtils.getDate(),
            OrderInProgress.selectedOrder?.orderId ?: ""
        )

    suspend fun getOffersAlmostThereFromCategoryAsync(groupId: String): List<Offer> =
        offerDao.offerAlmostThereByCategoryId(
            globalValueUtils.safeSubsidiaryId,
            AppParamsTypeKeyId.ALMOST_THERE_OFFER.type,
            DateUtils.getDate(),
            groupId,
            OrderInProgress.selectedOrder?.orderId ?: ""
        )

    /**
     * The DAO returns a count, so the product counts as an activator as soon as one offer matches
     * for this subsidiary, client and date.
     */
    suspend fun getIsActivatorAsync(productId: String): Boolean =
        offerDao.getIsActivator(
            productId,
            globalValueUtils.safeSubsidiaryId,
            DateUtils.getDate(),
            globalValueUtils.clientId
        ) > 0

    suspend fun getOffersByCategoryGroupIDAsync(categoryGroupId: String): List<Offer> =
        offerDao.getOffersFromCategory(
            categoryGroupId,
            globalValueUtils.safeSubsidiaryId,
            DateUtils.getDate(),
            globalValueUtils.clientId
        )

    suspend fun isValidOfferAsync(offerId: String): Boolean =
        offerDao.isValidOffer(
            offerId,
            globalValueUtils.safeSubsidiaryId,
            DateUtils.getDate(),
            globalValueUtils.clientId
        ) > 0

    suspend fun getOffersWithActivatorsInOrderListAsync(offerIdWithActivatorsInOrderList: List<String>) =
        offerDao.getOffersWithActivatorsInOrderList(
            offerIdWithActivatorsInOrderList,
            globalValueUtils.safeSubsidiaryId,
            DateUtils.getDate(),
            globalValueUtils.clientId
        )

    /**
     * Offers whose activation is counted by value use valueToActivate. All others are measured
     * against amountToActivate. Both branches end in getPercentage.
     */
    suspend fun calculateOfferProgressBarPercentageAsync(offer: Offer) =
        if (!offer.isOfferPerValueToActivate()) calculateProgressBarFillingForAmountOfferAsync(offer)
        else calculateProgressBarFillingForValueOfferAsync(offer)

    /**
     * Returns the share of the activation target already reached. For example, target 10 and
     * remaining 4 give (10 - 4) / 10 * 100 = 60.
     */
    private fun getPercentage(
        remainingValueOrAmountInCart: Double,
        hasOfferInOrder: Boolean,
        valueOrAmountToActive: Double
    ): Double {
        val percentage =
            ((valueOrAmountToActive - remainingValueOrAmountInCart) / valueOrAmountToActive) * 100
        // A target of zero with a nonzero remainder divides to infinity. That case is reported as
        // 0 instead of reaching the progress bar.
        val isINFinite = percentage.isInfinite()

        // An offer with no record in the current order always shows 0, whatever the remainder
        // works out to.
        return if (hasOfferInOrder) if (isINFinite) 0.0 else percentage
        else 0.0
    }

    private suspend fun calculateProgressBarFillingForAmountOfferAsync(offer: Offer) =
        run {
            // This record may be null when the current order holds nothing for this offer. The
            // extension is still called on the nullable receiver. The null test is passed
            // separately, so getPercentage returns 0 in that case.
            val offerIdInOrder = offerInOrderRepository.getOfferIdForCurrentOrderAsync(offer.offerId)
            getPercentage(
                offerIdInOrder.getRemainingAmountToActivateNonNullable(offer),
                offerIdInOrder != null,
                valueOrAmountToActive = offer.amountToActivate
            )
        }

    private suspend fun calculateProgressBarFillingForValueOfferAsync(offer: Offer) =
        run {
            // Same flow as the amount branch, but it reads the remaining value and compares it
            // with offer.valueToActivate.
            val activateId = offerInOrderRepository.getOfferIdForCurrentOrderAsync(offer.offerId)
            getPercentage(
                activateId.getRemainingValueToActivateNonNullable(offer),
                activateId != null,
                valueOrAmountToActive = offer.valueToActivate
            )
        }

    /**
     * Declared to return a non-null Offer, unlike the list variant below, which returns every
     * match for the given product ids.
     */
    suspend fun getOfferByActivatorProductIdAsync(activatorProductId: String): Offer =
        offerDao.getOfferByActivatorProductIdAsync(
            activatorProductId,
            globalValueUtils.safeSubsidiaryId, globalValueUtils.clientId,
            DateUtils.getDate()
        )

    suspend fun getOffersByActivatorProductIdAsync(activatorProductIdList: List<String>): List<Offer> =
        offerDao.getOfferByActivatorProductIdList(
            activatorProductIdList,
            globalValueUtils.safeSubsidiaryId,
            globalValueUtils.clientId,
            DateUtils.getDate()
        )

    suspend fun filterOffersByOfferNameOrIdAsync(searchKey: String): List<Offer> =
        offerDao.filterOffersByOfferNameOrId(
            searchKey,
            globalValueUtils.safeSubsidiaryId,
            globalValueUtils.clientId,
            DateUtils.getDate()
        )

    suspend fun getOfferActivatorsGroupIdListAsync(offerId: String): List<String> =
        offerDao.getOfferActivatorsGroupIdList(
            offerId,
            globalValueUtils.safeSubsidiaryId,
            globalValueUtils.clientId,
            DateUtils.getDate()
        )

    suspend fun getOfferActivatorsSubGroupIdListAsync(offerId: String): List<String> =
        offerDao.getOfferActivatorsSubGroupIdList(
            offerId,
            globalValueUtils.safeSubsidiaryId,
            globalValueUtils.clientId,
            DateUtils.getDate()
        )

    /**
     * Here the order id is the first argument and the rest are named, so the order differs from
     * getOffersAlmostThereAsync.
     */
    suspend fun isOfferAlmostThereAsync(offerId: String): Boolean =
        offerDao.isOfferAlmostThere(
            OrderInProgress.selectedOrder?.orderId ?: "",
            offerId,
            safeSubsidiaryId = globalValueUtils.safeSubsidiaryId,
            type = AppParamsTypeKeyId.ALMOST_THERE_OFFER.type,
            date = DateUtils.getDate()
        ) > 0

    suspend fun getOfferListByOfferTypeAsync(offerType: String) =
        offerDao.getAll(
            safeSubsidiaryId = globalValueUtils.safeSubsidiaryId,
            clientId = globalValueUtils.clientId,
            date = DateUtils.getDate(),
            offerType = offerType
        )

    /**
     * This lookup filters by subsidiary and date only, and passes no client id, unlike most
     * queries here.
     */
    suspend fun getOfferAsync(offerId: String): Offer {
        return offerDao.getOffer(
            offerId,
            globalValueUtils.safeSubsidiaryId,
            DateUtils.getDate()
        )
    }

    /**
     * The client id comes before the subsidiary id in this call and in getOfferListAsync, which is
     * the reverse of the other queries.
     */
    suspend fun getOfferListNotXAndYAsync(offerIdList: List<String>): List<Offer> =
        offerDao.getOfferListNotXAndY(
            offerIdList,
            globalValueUtils.clientId,
            globalValueUtils.safeSubsidiaryId,
            DateUtils.getDate()
        )

    suspend fun getOfferListAsync(offerIdList: List<String>): List<Offer> =
        offerDao.getOfferList(
            offerIdList,
            globalValueUtils.clientId,
            globalValueUtils.safeSubsidiaryId,
            DateUtils.getDate()
        )

    /**
     * The DAO first narrows the ids by subsidiary and date, without a client id. The use case then
     * runs its own verification on that list before it is returned.
     */
    suspend fun getOfferListOnlyValidDateFromOffersIdsAsync(offerIdList: List<String>): List<Offer> =
        checkOffersUseCase.getOfferListOnlyValidDateFromOffersIdsVerifiedAsync(
            offerDao.getOfferListOnlyDateValidateFromOffersIds(
                offerIdList,
                globalValueUtils.safeSubsidiaryId,
                DateUtils.getDate()
            )
        )
}
