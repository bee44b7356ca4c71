/*
 * Builds a one-item OfferActivatorProduct list with zero discount and zero minimums. offerId
 * defaults to the productId just drawn from the counter, so a fresh instance yields product "1"
 * under offer "1". This matches the first id of a fresh FakeOffer.
 */
package com.weltalix.prinomex.fakeData

import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.sealedClasses.Companies

class FakeOfferActivatorProduct : FakeData() {

    fun createGoodList(): List<OfferActivatorProduct> {
        return createGood().run {
            listOf(this)
        }
    }

    private fun createGood(): OfferActivatorProduct {
        return create()
    }

    private fun create(
        subsidiaryId: String = Companies.Dag.cod,
        discount: Double = 0.0,
        minActivationValue: Double = 0.0,
        minActivationAmount: Int = 0,
        productId: String = getNextId(),
        offerId: String = productId,
    ): OfferActivatorProduct {
        return OfferActivatorProduct(
            productId = productId,
            minActivationAmount = minActivationAmount,
            minActivationValue = minActivationValue,
            discount = discount,
            offerId = offerId,
            subsidiaryId = subsidiaryId
        )
    }
}
