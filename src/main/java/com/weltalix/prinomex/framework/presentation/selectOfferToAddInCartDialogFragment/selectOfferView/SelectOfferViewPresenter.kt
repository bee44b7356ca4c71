package com.weltalix.prinomex.framework.presentation.selectOfferToAddInCartDialogFragment.selectOfferView

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.OfferInOrder
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.ProductRepository

/**
 * Looks up, for the offer-selection view, the product and the order's record for an offer.
 */
class SelectOfferViewPresenter(
    private val productRepository: ProductRepository,
    private val offerInOrderRepository: OfferInOrderRepository,
    private val globalValueUtils: GlobalValueUtils
) {

    /**
     * The product is looked up within the subsidiary given by globalValueUtils.safeSubsidiaryId.
     */
    suspend fun getProductAsync(productId: String) : Product =
        productRepository.getByIdAsync(productId, globalValueUtils.safeSubsidiaryId)

    /**
     * Returns the OfferInOrder for this offer in the current order, or null when the offer has none
     * yet; the NonNullable extensions read a missing one as zero.
     */
    suspend fun getOfferInOrder(offerId: String) : OfferInOrder? =
        offerInOrderRepository.getOfferIdForCurrentOrderAsync(offerId)
}
