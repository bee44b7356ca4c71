package com.weltalix.prinomex.domain.model

import com.weltalix.prinomex.sealedClasses.PromotionOrOfferProductType

/**
* the [PromotionOrOfferProductType] tells what type is this product,
* regarding the promotions or offers.
* */
data class ProductDetailsPresentation(
    val currentClientLastOrder: String,
    val currentClientBillingStatus: String,
    val anotherClientBillingStatus: String,
    val priceInformation: String,
    val commissionLevel: String,
    val promotionOrOfferProductType: PromotionOrOfferProductType,

    )
