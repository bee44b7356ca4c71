/*
 * Exposes the presenter's discount value calculation as a plain two-argument function, computed
 * directly on the caller's thread.
 */
package com.weltalix.prinomex.view.fragment.offer

class DiscountValueCalculator(
    private val owner: OfferListAdapterHolder
): (Double, Double) -> Double {
    override operator fun invoke(totalPrice: Double, discount: Double): Double {
        return owner.fragment.presenter.getTotalDiscountValueOfferPerDiscount(totalPrice, discount)
    }
}
