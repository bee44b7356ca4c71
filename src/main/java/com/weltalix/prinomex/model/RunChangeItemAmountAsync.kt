/*
 * Thin suspend wrapper passing all six arguments unchanged to
 * OrderInProgress.onChangeItemAmountAsync; offerId and escalatedId may be null.
 */
package com.weltalix.prinomex.model

suspend fun runChangeItemAmountAsync(itemId: String, newAmount: Int, subsidized: Boolean, offerId: String?, escalatedId: String?, thisNewAmountIsPartial: Boolean) {
    OrderInProgress.onChangeItemAmountAsync(itemId, newAmount, subsidized, offerId, escalatedId, thisNewAmountIsPartial)
}
