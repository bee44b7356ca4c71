/*
 * Four cases for whether a product has a promotion, an offer, both or neither.
 */
package com.weltalix.prinomex.enums

enum class PromotionOrOfferProductType{
    HAS_PROMOTION_AND_OFFER,
    HAS_PROMOTION,
    HAS_OFFER,
    NOTHING
}
