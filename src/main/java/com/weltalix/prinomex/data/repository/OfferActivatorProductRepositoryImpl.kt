/*
 * Serves offer-activator product records from a local DAO, mostly passing query arguments straight
 * through. Some methods add their own logic: the activation minimum depends on the offer's kind, a
 * count query becomes a boolean, and group and subgroup ids are deduplicated. Validity checks go
 * to LoadValidOfferActivatorUseCase, and the subsidiary, client and restricted-mix values come
 * from GlobalValueUtils when the caller leaves them out.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.data.extensions.isOfferPerValueToActivate
import com.weltalix.prinomex.data.local.dao.OfferActivatorProductDao
import com.weltalix.prinomex.domain.model.GroupIdsAndSubGroupIds
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.OfferActivatorProductRepository
import org.koin.core.KoinComponent
import org.koin.core.inject

class OfferActivatorProductRepositoryImpl(
    private val activatorProductDao: OfferActivatorProductDao,
    private val globalValueUtils: GlobalValueUtils
): BaseRepositoryImpl(), KoinComponent, OfferActivatorProductRepository {
    /**
     * Koin's inject delegate is lazy, so the use case is looked up on first access rather than
     * being supplied through the constructor.
     */
    private val loadValidOfferActivatorUseCase: LoadValidOfferActivatorUseCase
            by inject()

    override suspend fun listAsync(
        offerId: String,
        subsidiaryId: String
    ): List<OfferActivatorProduct> {
        return activatorProductDao.getList(offerId,subsidiaryId)
    }

    override suspend fun getFirstAsync(
        offerId: String,
        subsidiaryId: String
    ): OfferActivatorProduct? {
        return activatorProductDao.getFirst(offerId,subsidiaryId)
    }

    override suspend fun getOfferActivatorProductListAsync(
        offerIdsList: List<String>,
        clientId: String,
        subsidiaryId: String
    ): List<OfferActivatorProduct> {
        // Adds the current date from DateUtils.getDate() as a fourth query argument next to the
        // caller's ids.
        return activatorProductDao.getOfferActivatorProductList(offerIdsList,clientId,subsidiaryId, DateUtils.getDate())
    }

    override suspend fun getActivatorProductAsync(
        productId: String,
        offerId: String,
        subsidiaryId: String
    ): OfferActivatorProduct? {
        return activatorProductDao.getActivatorProduct(productId,offerId,subsidiaryId)
    }


    override fun getMinimumToActivateWithNextAmountActivatedAsync(
        offer: Offer,
        offerActivatorProduct: OfferActivatorProduct,
        nextAmountActivated: Int
    ): Double {
        // A per-value offer with minActivationValue 50.0 and nextAmountActivated 3 gives 150.0.
        // Otherwise minActivationAmount 2 times 3 gives the integer 6, returned as 6.0. The
        // function is not suspend despite its Async suffix.
        return if (offer.isOfferPerValueToActivate())
            offerActivatorProduct.minActivationValue * nextAmountActivated
        else
            (offerActivatorProduct.minActivationAmount * nextAmountActivated).toDouble()
    }

    override suspend fun hasExistMinimumToActiveInOffer(offerId :String): Boolean {
        // Elvis binds tighter than the comparison, so a null count becomes 0 and yields false. The
        // subsidiary comes from globalValueUtils, not from a parameter.
        return activatorProductDao.hasExistMinimumToActiveInOffer(
            offerId = offerId,
            subsidiaryId = globalValueUtils.getSafeSubsidiaryId()
        ) ?: 0 > 0
    }

    override suspend fun getSafeListNonValidate(
        offersIds: List<String>,
        subsidiaryId: String
    ): List<OfferActivatorProduct> {
        // The inherited getSafeListByIdsAsync receives the offer ids and a lambda. Each call of
        // the lambda queries the DAO with whatever id list it is handed as it.
        return getSafeListByIdsAsync(offersIds) {
            activatorProductDao.getListNonValidate(
                offersIds = it,
                subsidiaryId = subsidiaryId
            )
        }
    }

    override suspend fun getGroupIdsAndSubGroupIdsAsync(
        offerId: String,
        subsidiaryId: String
    ): GroupIdsAndSubGroupIds {
        // Group ids and subgroup ids are deduplicated separately, keeping first-seen order, so the
        // two lists can differ in length. For example, groups A, A, B become A, B.
        return activatorProductDao.getProductListByOfferId(
            offerId = offerId,
            subsidiaryId = subsidiaryId
        ).let { offerProducts ->
            GroupIdsAndSubGroupIds(
                groupIds = offerProducts.map { it.groupId }.distinct(),
                subgroupIds = offerProducts.map { it.subgroupId }.distinct()
            )
        }
    }

    override suspend fun getActivatorListByProductIdAsync(
        productId: String,
        subsidiaryId: String
    ): List<OfferActivatorProduct> {
        return activatorProductDao.getActivatorListByProductId(productId, subsidiaryId)
    }

    override suspend fun getActivatorListByProductIdsAsync(
        productIds: List<String>,
        subsidiaryId: String
    ): List<OfferActivatorProduct> {
        return activatorProductDao.getActivatorListByProductIds(productIds, subsidiaryId)
    }

    /**
     * This is not an override. Its defaults are read from globalValueUtils at each call, and it
     * takes subsidiaryId before clientId, while the use case takes clientId first.
     */
    suspend fun getOnlyValidActivatorsAsync(
        productId: String,
        subsidiaryId: String = globalValueUtils.getSafeSubsidiaryId(),
        clientId: String = globalValueUtils.getClientId(),
        thisClientHasRestrictedMix: Boolean = globalValueUtils.thisClientHasRestrictedMix
    ): List<OfferActivatorProduct>{
        return loadValidOfferActivatorUseCase.getOnlyValidActivatorsAsync(
            productId,
            clientId, subsidiaryId,
            thisClientHasRestrictedMix
        )
    }

    override suspend fun isActivatorAsync(
        productId: String,
        subsidiaryId: String,
        clientId: String,
        thisClientHasRestrictedMix: Boolean
    ): Boolean {
        // All four arguments are passed explicitly, so the defaults above are not used. The result
        // is true when at least one valid activator exists.
        return getOnlyValidActivatorsAsync(
            productId,
            subsidiaryId,
            clientId,
            thisClientHasRestrictedMix
        ).isNotEmpty()
    }


    /**
     * Returns Product rows rather than activator records, narrowed by price table id as well as
     * offer, products and subsidiary.
     */
    override suspend fun getDisabledOfferActivatorProducts(
        offerId: String,
        productIds: List<String>,
        subsidiaryId: String,
        priceTableId: String
    ): List<Product> =
        activatorProductDao.getDisabledOfferActivatorProducts(offerId, productIds, subsidiaryId, priceTableId)
}
