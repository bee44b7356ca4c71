/*
 * Computes how many offer activations a client may get in the current order: the request is capped
 * by the offer's per-client and maximum limits, then reduced when adding the client's activations
 * in other orders would pass the per-client limit; execute only delegates to the private check.
 */
package com.weltalix.prinomex.business.offer

import com.weltalix.prinomex.data.extensions.whenNegativeReturnZero
import com.weltalix.prinomex.domain.model.Offer

class CheckAvailableActivationsBusiness {
    fun execute(
        activations: Int,
        offer: Offer,
        activationThisOfferInCurrentClientInOtherOrders: Int
    ): Int =
        checkActivationsAndReturnCorrectValue(
            activations,
            offer,
            activationThisOfferInCurrentClientInOtherOrders
        )

    private fun checkActivationsAndReturnCorrectValue(
        activations: Int,
        offer: Offer,
        activationThisOfferInCurrentClientInOtherOrders: Int
    ): Int {
        // Caps the request at the smaller of amountLimitPerClient and maxActivation; e.g. request
        // 8 with limits 5 and 10 gives 5.
        var activationsWithLimit = activations
        if (activationsWithLimit > offer.amountLimitPerClient) activationsWithLimit =
            offer.amountLimitPerClient
        if (activationsWithLimit > offer.maxActivation) activationsWithLimit = offer.maxActivation
        val allActivationsThisClient =
            activationsWithLimit + activationThisOfferInCurrentClientInOtherOrders
        if (allActivationsThisClient > offer.amountLimitPerClient) {
            var activationsWithLimitSubtractWithActivationThisOfferInCurrentClientInOtherOrders = 0
            // If other orders already reached the per-client limit, the result stays 0.
            if (activationThisOfferInCurrentClientInOtherOrders < offer.amountLimitPerClient) {
                activationsWithLimitSubtractWithActivationThisOfferInCurrentClientInOtherOrders =
                    (activationsWithLimit - activationThisOfferInCurrentClientInOtherOrders).whenNegativeReturnZero()
                val availableLimitPerClient =
                    (offer.amountLimitPerClient - activationThisOfferInCurrentClientInOtherOrders).whenNegativeReturnZero()
                // Example: limit 5, other orders 3, capped request 4: the difference 1 is raised
                // to the available 2, so 2 is returned.
                if (activationsWithLimitSubtractWithActivationThisOfferInCurrentClientInOtherOrders < availableLimitPerClient)
                    activationsWithLimitSubtractWithActivationThisOfferInCurrentClientInOtherOrders = availableLimitPerClient
            }
            activationsWithLimit =
                activationsWithLimitSubtractWithActivationThisOfferInCurrentClientInOtherOrders
        }
        return activationsWithLimit
    }
}
