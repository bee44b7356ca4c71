/*
 * Callback that writes the new amount and the other-offers flag into shared refs, so code holding
 * those refs reads them after the call; invoke(3, true) sets 3 and true.
 */
package com.weltalix.prinomex.model

import kotlin.jvm.internal.Ref

class OnChangeItemAmountCallback(
    private val correctNewAmount: Ref.IntRef,
    private val hasItemWithOthersOffersInCartToSubtract: Ref.BooleanRef
    ) : (Int, Boolean) -> Unit {
    override fun invoke(newAmount: Int, hasItemWithOthersOffersInCart: Boolean) {
        correctNewAmount.element = newAmount
        hasItemWithOthersOffersInCartToSubtract.element = hasItemWithOthersOffersInCart
    }
}
