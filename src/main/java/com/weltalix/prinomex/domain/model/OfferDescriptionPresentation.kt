package com.weltalix.prinomex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The texts and activation progress shown for one offer in the offer list, the offer details pager
 * and the offer description dialog. Parcelable because navigation passes it as an array argument.
 */
@Parcelize
data class OfferDescriptionPresentation(
    val offer: Offer,
    val offerDescription: String,
    val offerCod: String,
    val offerPeriod: String,
    val descriptionInBuying: String,
    val descriptionProductInBuying: String,
    val descriptionAcquire: String,
    val maxPerClient: String,
    val textOfferAmountOrValueForActivation: String,
    val textOfferQuantityInCart: String,
    val discountTotalTablePriceWithPaymentCondition: String,
    val labelPerDiscountTotal: String,
    val totalSellingPrice: String,
    val offerMsgReward: String,
    val textOfferActivation: String,
    val offerProgressActivation: Int
) : Parcelable
