/*
 * Carries an offer plus the text and progress values shown for it on a page.
 */
package com.weltalix.prinomex.domain.model

data class OfferDataPagePresentation(
    val offer: Offer,
    val offerTitle: String,
    val offerDescription: String,
    var offerPercentage: String,
    var activationBarProgress: Int,
    var activationRemaining: String,
    var activationAmount: String
)
