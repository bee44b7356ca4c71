/*
 * Reduces each offer's remaining activations by the activations recorded for it in an order's
 * cart, then saves all the offers in one call.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OfferRepository

class UpdateLimitActivationOfferBusiness(
    private val offerRepository: OfferRepository,
    private val offerInOrderRepository: OfferInOrderRepository,
    private val globalValueUtils: GlobalValueUtils
) {

    /**
     * Takes the activations the order used out of each offer's maxActivation.
     * @param orderId Id of the order whose activated offers are counted
     */
    suspend fun update(orderId: String) {
        val subsidiaryId = globalValueUtils.getSafeSubsidiaryId()
        val offerInOrderList = offerInOrderRepository.getListInCartAsync(orderId, subsidiaryId, globalValueUtils.getClientId())
        // Only the offers this query returns are changed; ids it leaves out keep their limit.
        val offerList = offerRepository.getOfferListWithMinimalValidateAsync(offerInOrderList.map { it.offerId }, subsidiaryId)
        // Example: maxActivation 10 with two cart rows of 2 and 3 activations for that offer
        // leaves 5.
        offerList.forEach { offer ->
            offer.maxActivation -= offerInOrderList.filter { it.offerId == offer.offerId }.sumOf { it.amountActivated }
        }
        offerRepository.updateAsync(offerList.toTypedArray())
    }
}
