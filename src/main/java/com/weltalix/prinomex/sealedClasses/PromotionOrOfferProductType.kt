/*
 * Four-way result saying whether a product has a promotion, an offer, both or neither.
 */
package com.weltalix.prinomex.sealedClasses

sealed class PromotionOrOfferProductType {
    object HasPromotionAndOffer : PromotionOrOfferProductType()
    object HasPromotion : PromotionOrOfferProductType()
    object HasOffer : PromotionOrOfferProductType()
    object Nothing : PromotionOrOfferProductType() // nem possui oferta e nem promoção
}
