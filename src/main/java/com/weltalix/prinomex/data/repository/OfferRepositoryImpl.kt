/*
 * Answers offer queries for the current session by joining the offer DAO with app parameters,
 * global session values and the valid-offer use case. Methods that take no subsidiary, client or
 * order id read them from globalValueUtils and OrderInProgress.selectedOrder at call time. Many
 * list lookups run in two stages: the DAO picks candidate offers, then loadValidOfferUseCase
 * filters them for the client. Progress-bar percentages go through one of two paths, per amount or
 * per value, and both end in getPercentage. The use case is resolved lazily through Koin, so it
 * must be registered before any validating method runs.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadValidOfferUseCase
import com.weltalix.prinomex.data.extensions.getRemainingAmountToActivateNonNullable
import com.weltalix.prinomex.data.extensions.getRemainingValueToActivateNonNullable
import com.weltalix.prinomex.data.extensions.isOfferPerValueToActivate
import com.weltalix.prinomex.data.local.dao.OfferDao
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferInOrder
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId
import com.weltalix.prinomex.utils.extensions.nonNullable
import org.koin.core.KoinComponent
import org.koin.core.inject

class OfferRepositoryImpl(
    private val offerInOrderRepository: OfferInOrderRepository,
    private val offerDao: OfferDao,
    private val globalValueUtils: GlobalValueUtils,
    private val appParamsRepository: AppParamsRepository
) : KoinComponent, OfferRepository {

    /**
     * Koin's inject() is lazy, so the use case is looked up on first access rather than at
     * construction; a missing Koin definition fails only then.
     */
    private val loadValidOfferUseCase: LoadValidOfferUseCase by inject()

    /**
     * The array is spread into the DAO's vararg update, and the DAO's integer result is returned
     * unchanged.
     */
    override suspend fun updateAsync(offers: Array<Offer>): Int {
        return offerDao.update(*offers)
    }

    override suspend fun getOffersAlmostThereAsync(): List<Offer> {
        val subsidiaryId = globalValueUtils.safeSubsidiaryId
        // The order id passes through nonNullable(), so the query still gets a String when no
        // order is selected.
        val orderId = OrderInProgress.selectedOrder?.orderId.nonNullable()
        return getOffersAlmostThereAsync(orderId, subsidiaryId)
    }

    override suspend fun getOffersAlmostThereAsync(orderId: String, subsidiaryId: String): List<Offer> {
        // The almost-there threshold is read from app params on every call and is not cached here.
        val almostThere = appParamsRepository.getPercentToAlmostThereAsync()
        return offerDao.offerAlmostThere(
            subsidiaryId,
            almostThere,
            DateUtils.getDate(),
            orderId
        )
    }

    override suspend fun getOffersWithActivatorsInOrderListAsync(
        offerIdWithActivatorsInOrderList: List<String>
    ): List<Offer> {

        // The subsidiary, the current date and the client id all come from session state at call
        // time, so results follow whichever client is active.
        return offerDao.getOffersWithActivatorsInOrderList(
            offerIdWithActivatorsInOrderList,
            subsidiaryId = globalValueUtils.safeSubsidiaryId,
            currentDate = DateUtils.getDate(),
            clientId = globalValueUtils.clientId
        )

    }

    override suspend fun calculateOfferProgressBarPercentageAsync(offer: Offer): Double {
        // Offers not flagged as per-value are measured by item amount; per-value offers are
        // measured by money value.
        return if (offer.isOfferPerValueToActivate().not()) {
            this.calculateProgressBarFillingForAmountOfferAsync(offer)
        } else {
            this.calculateProgressBarFillingForValueOfferAsync(offer)
        }
    }

    /**
     * Returns how much of the activation target is already covered, as a percentage. Example:
     * target 10 and remaining 4 give (10 - 4) / 10 * 100 = 60; remaining 0 gives 100.
     */
    private fun getPercentage(
        remainingValueOrAmountInCart: Double,
        hasOfferInOrder: Boolean,
        valueOrAmountToActive: Double
    ): Double {
        var percentage = 0.0
        percentage = ((valueOrAmountToActive - remainingValueOrAmountInCart) / valueOrAmountToActive * 100.0)
        // A zero target value yields an infinite ratio
        if (percentage.isInfinite()) {
            percentage = 0.0
        }

        // Without an offer entry in the current order the bar shows 0, whatever ratio was
        // computed.
        if (hasOfferInOrder.not()) {
            percentage = 0.0
        }

        return percentage
    }

    private suspend fun calculateProgressBarFillingForAmountOfferAsync(offer: Offer): Double {
        val offerInOrder = this.offerInOrderRepository.getOfferIdForCurrentOrderAsync(offerId = offer.offerId)
        // The extension is called on a nullable receiver, so the remaining amount is computed even
        // when the offer is not in the order; the presence flag below decides whether it counts.
        val remainingAmountOrValueInCart = offerInOrder.getRemainingAmountToActivateNonNullable(offer)
        val hasOfferInOrder: Boolean = offerInOrder != null

        return getPercentage(
            remainingAmountOrValueInCart.toDouble(),
            hasOfferInOrder,
            offer.amountToActivate.toDouble()
        )
    }

    private suspend fun calculateProgressBarFillingForValueOfferAsync(offer: Offer): Double {
        val offerInOrder: OfferInOrder? = this.offerInOrderRepository.getOfferIdForCurrentOrderAsync(offerId = offer.offerId)
        val remainingAmountOrValueInCart = offerInOrder.getRemainingValueToActivateNonNullable(
            offer
        )
        val hasOfferInOrder: Boolean = offerInOrder != null

        // Same flow as the amount path, but valueToActivate is passed as is because it is already
        // a Double.
        return getPercentage(
            remainingAmountOrValueInCart,
            hasOfferInOrder,
            valueOrAmountToActive = offer.valueToActivate
        )
    }

    override suspend fun isOfferAlmostThereAsync(offerId: String): Boolean {

        // When no order is selected, an empty order id is passed to the query.
        val orderId: String = OrderInProgress.selectedOrder?.orderId ?: ""

        // Unlike getOffersAlmostThereAsync, the threshold is not read here; the DAO gets the
        // parameter key id and the offer counts as almost there when the query returns a positive
        // count.
        return offerDao.isOfferAlmostThere(
            orderId,
            offerId,
            subsidiaryId = globalValueUtils.safeSubsidiaryId,
            keyId = AppParamsTypeKeyId.AlmostThereOffer.keyId,
            currentDate = DateUtils.getDate()
        ) > 0

    }

    override suspend fun getOfferListNotXAndYAsync(offerIdList: List<String>): List<Offer> {
        return offerDao.getOfferListNotXAndY(offerIdList, globalValueUtils.safeSubsidiaryId)
    }


    /**
     * Only the DAO's own checks apply here; the results are not passed through
     * loadValidOfferUseCase.
     */
    override suspend fun getOfferListWithMinimalValidateAsync(
        offerIdList: List<String>,
        subsidiaryId: String
    ): List<Offer> {
        return offerDao.getOfferListWithMinimalValidate(offerIdList, subsidiaryId)
    }

    override suspend fun getOfferWithMinimalValidateAsync(
        offerId: String,
        subsidiaryId: String
    ): Offer {
        return offerDao.getOfferWithMinimalValidate(offerId, subsidiaryId)
    }

    override suspend fun isValidOfferAsync(
        offerId: String,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean,
    ): Boolean {
        // An offer is valid exactly when the use case finds it, meaning it returns a non-null
        // result.
        return loadValidOfferUseCase.executeAsync(offerId, clientId, subsidiaryId, thisClientHasRestrictedMix) != null
    }

    override suspend fun getOnlyValidOfferListAsync(
        offerIdList: List<String>,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean
    ): List<Offer> {
        return loadValidOfferUseCase.executeByOfferIdsAsync(
            offersIds = offerIdList,
            clientId = clientId,
            subsidiaryId = subsidiaryId,
            thisClientHasRestrictedMix = thisClientHasRestrictedMix
        )
    }

    override suspend fun getOffersByCategoryGroupIDAsync(
        categoryGroupId: String,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean
    ): List<Offer> {
        // Stage one: candidate offers of the category group for the subsidiary. Stage two: the use
        // case keeps only those valid for the client.
        val offerToValidate =
            offerDao.getOffersFromCategory(categoryGroupId, subsidiaryId)
        return loadValidOfferUseCase.executeAsync(
            offerToValidate,
            clientId,
            subsidiaryId,
            thisClientHasRestrictedMix
        )
    }

    override suspend fun getOffersAlmostThereFromCategoryAsync(
        groupId: String,
        clientId: String,
        subsidiaryId: String,
        orderId: String,
        thisClientHasRestrictedMix: Boolean
    ): List<Offer> {

        // The almost-there candidates for the group and order come from the DAO using the
        // parameter key id, then are filtered by the use case like the category list.
        val offerToValidate = offerDao.offerAlmostThereByCategoryId(
            subsidiaryId,
            AppParamsTypeKeyId.AlmostThereOffer.keyId,
            groupId,
            orderId
        )
        return loadValidOfferUseCase.executeAsync(
            offerToValidate,
            clientId,
            subsidiaryId,
            thisClientHasRestrictedMix
        )
    }


    override suspend fun getOnlyValidOfferAsync(
        productId: String,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean
    ): List<Offer> {
        return loadValidOfferUseCase.getOnlyValidOfferAsync(
            productId = productId,
            clientId,
            subsidiaryId,
            thisClientHasRestrictedMix
        )
    }


    override suspend fun hasOfferAsync(productId: String, clientId: String, subsidiaryId: String): Boolean {
        // The restricted-mix flag comes from global values here instead of being a parameter, so
        // it reflects the current session.
        val thisClientHasRestrictedMix = globalValueUtils.thisClientHasRestrictedMix

        // Any valid offer for the product makes this true; an empty list makes it false.
        return getOnlyValidOfferAsync(
            productId, clientId, subsidiaryId, thisClientHasRestrictedMix
        ).isNotEmpty()
    }

    override suspend fun getOnlyValidOfferIdsAsync(productId: String, clientId: String, subsidiaryId: String): List<String> {
        val thisClientHasRestrictedMix = globalValueUtils.thisClientHasRestrictedMix

        return getOnlyValidOfferAsync(
            productId, clientId, subsidiaryId, thisClientHasRestrictedMix
        ).map {
            it.offerId
        }
    }

    override suspend fun getFirstValidOfferIdAsync(
        productId: String,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean
    ): String {
        // When the use case finds no valid offer, the null offerId goes through nonNullable() so
        // the method still returns a String.
        return loadValidOfferUseCase.getFirstOnlyValidOfferAsync(
            productId = productId,
            clientId,
            subsidiaryId,
            thisClientHasRestrictedMix
        )?.offerId.nonNullable()
    }

    /**
     * Deep links look up the offer only in the session's subsidiary and apply only the minimal DAO
     * validation.
     */
    override suspend fun getOfferDeepLink(offerId: String): Offer? =
        getOfferWithMinimalValidateAsync(offerId, globalValueUtils.getSafeSubsidiaryId())

    /**
     * Notification offers keep the subsidiary given by the caller and use the same minimal
     * validation as deep links.
     */
    override suspend fun getOffersByIdFromNotification(offerIdList: List<String>, subsidiaryId: String): List<Offer> =
        getOfferListWithMinimalValidateAsync(offerIdList, subsidiaryId)
}
