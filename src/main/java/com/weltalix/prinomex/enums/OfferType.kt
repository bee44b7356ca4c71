/*
 * Offer codes; BONUS_ALL's code BQ joins the B and Q bonus codes, and ALL carries All.
 */
package com.weltalix.prinomex.enums

enum class OfferType(val type: String){

    BONUS_B("B"),
    BONUS_Q("Q"),
    BONUS_ALL("BQ"),
    DISCOUNT_ONLINE("X"),
    DISCOUNT_VOLUME("Y"),
    ALL("All")
}
