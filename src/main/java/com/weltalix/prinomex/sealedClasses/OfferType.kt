/*
 * Offer categories, each holding a short type code string.
 */
package com.weltalix.prinomex.sealedClasses

sealed class OfferType(val type: String) {
    object BonusB : OfferType("B")
    object BonusQ : OfferType("Q")
    /**
     * This code is the BonusB and BonusQ codes joined together.
     */
    object BonusAll : OfferType("BQ")
    object DiscountOnline : OfferType("X")
    object DiscountVolume : OfferType("Y")
    object All : OfferType("ALL")
}
