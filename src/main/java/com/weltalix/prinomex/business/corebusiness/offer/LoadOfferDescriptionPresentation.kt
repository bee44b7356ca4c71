/*
 * Builds the texts for an offer's detail dialog as one OfferDescriptionPresentation. Several
 * lookups are started in the caller's scope, and wording is then chosen by offer type while they
 * run. Each string resource is then filled with those results. The results are only awaited while
 * the return value is built. The offer-in-order result is awaited several times there, and the
 * discount lookups are chained: the percentage uses the total discount, which uses the table price
 * and the selling price.
 */
package com.weltalix.prinomex.business.corebusiness.offer

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.data.extensions.getAmountActivatedNonNullable
import com.weltalix.prinomex.data.extensions.getAmountRewardInOrderNonNullable
import com.weltalix.prinomex.data.extensions.getValidValueInCartNonNullable
import com.weltalix.prinomex.data.extensions.isOfferPerValueToActivate
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import com.weltalix.prinomex.sealedClasses.OfferType
import kotlinx.coroutines.CoroutineScope

suspend fun LoadOfferDescriptionPresentationUseCase.loadOfferDescriptionPresentation(
    offer: Offer,
    scope: CoroutineScope
): OfferDescriptionPresentation {
    val textOfferActivatorProducts = getTextActivatorProductAsync(offer)
    // These three stay null unless a branch of the type switch below sets them; a null
    // infoAcquireDiscount ends up as an empty descriptionAcquire.
    var descriptionActivation: String? = null
    var textOfferAward: String? = null
    var infoAcquireDiscount: String? = null
    // The awaited result can be null when the offer is not in the current order, so later reads
    // use safe calls with a fallback of 0.
    val offerInOrder = scope.offerInOrderDeferred(this, offer)

    val activationsThisClientInOtherOrders = scope.activationsThisClientInOtherOrdersDeferred(this, offer)
    val amountActivatorsInCart = scope.amountActivatorsInCartDeferred(this, offer)
    val tablePriceWithPaymentCondition =
        scope.tablePriceWithPaymentConditionDeferred(this, offer)
    // This value is used directly, not awaited: it feeds the discount lookup and is formatted into
    // the selling-price text.
    val totalSellingPrice = orderItemRepository
        .getTotalSellingPriceInCurrentOfferByOfferIdAsync(
            offer.offerId
        )
    val totalDiscount = scope.totalDiscountValueDeferred(
        this,
        tablePriceWithPaymentCondition,
        totalSellingPrice
    )
    // Depends on both earlier lookups, so it must be started after them.
    val totalDiscountPercentage = scope.totalDiscountPercentageDeferred(
        this,
        totalDiscount,
        tablePriceWithPaymentCondition
    )

    // Matches the raw typeOffer value against each OfferType's type string; unknown values fall
    // into the else branch.
    when (offer.typeOffer) {
        OfferType.BonusB.type, OfferType.BonusQ.type -> {
            descriptionActivation = getDescriptionActivationWhenBonusOffer(offer)
            textOfferAward = getTextBonusProductAsync(offer)
            // For bonus offers the acquire text repeats the award text, so both fields show the
            // same product wording.
            infoAcquireDiscount = textOfferAward
        }
        OfferType.DiscountOnline.type -> {
            // the activation description may carry a "TESTE" marker that is not shown
            descriptionActivation = offer.descriptionAtiv.replace("TESTE", "")
            // With maxDiscountValue 15, the acquire text gets "15" and "%" as arguments; with null
            // it stays null and is shown as an empty string.
            infoAcquireDiscount =
                if (maxDiscountValue != null) context.getString(
                    R.string.offer_more_information_dialog_description_acquire_discount,
                    maxDiscountValue.toString(),
                    "%"
                ) else null
        }
        else -> {
            // Other types keep the activation description unchanged and set no award or acquire
            // text.
            descriptionActivation = offer.descriptionAtiv
        }
    }

    val activationPercentage = scope.activationPercentageDeferred(this, offer)

    // For an offer with no entry in the order, the reward message gets 0, and the progress
    // calculation gets 0 as the activated amount along with the cart activator count and the
    // integer activation percentage.
    return OfferDescriptionPresentation(
        offer = offer,
        offerDescription = offer.description,
        offerCod = context.getString(
            R.string.offer_more_information_dialog_cod,
            offer.offerId
        ),
        offerPeriod = context.getString(
            R.string.offer_more_information_dialog_valid_period,
            DateUtils.transformFormatDateDayAndMonthAndYear(offer.startDate.toString()),
            DateUtils.transformFormatDateDayAndMonthAndYear(offer.finalDate.toString())
        ),
        descriptionInBuying = context.getString(
            R.string.offer_more_information_dialog_description_detail,
            descriptionActivation
        ),
        descriptionProductInBuying = textOfferActivatorProducts,
        descriptionAcquire = infoAcquireDiscount ?: "",
        maxPerClient = context.getString(
            R.string.offer_more_information_dialog_description_limit_max_per_client,
            offer.amountLimitPerClient.toString()
        ),
        textOfferAmountOrValueForActivation = getTextOfferAmountOrValueForActivation(
            offer = offer,
            offerInOrder = offerInOrder.await(),
            activationsThisClientInOtherOrders = activationsThisClientInOtherOrders.await()
        ),
        textOfferQuantityInCart = getTextOfferQuantityInCart(
            isOfferPerValueToActivate = offer.isOfferPerValueToActivate(),
            valueActivated = offerInOrder.await().getValidValueInCartNonNullable(),
            amountActivatorsInCart = amountActivatorsInCart.await()
        ),
        discountTotalTablePriceWithPaymentCondition = context.getString(
            R.string.offer_list_total_table_price_with_payment_condition,
            tablePriceWithPaymentCondition.await()
        ),
        labelPerDiscountTotal = context.getString(
            R.string.offer_list_total_discount,
            totalDiscount.await(),
            totalDiscountPercentage.await(),
            "%"
        ),
        totalSellingPrice = context.getString(
            R.string.offer_list_total_selling_price,
            totalSellingPrice
        ),
        offerMsgReward = getMessageRewardOffer(offerInOrder.await()
            ?.getAmountRewardInOrderNonNullable() ?: 0, offer),
        textOfferActivation = getTextOfferAmountActivated(
            offerInOrder = offerInOrder.await(),
            offer = offer
        ),
        offerProgressActivation = offerUtils.getOfferPercentage(
            amountActivatorsInCart.await(),
            activationPercentage.await().toInt(),
            offerInOrder.await()?.getAmountActivatedNonNullable() ?: 0
        )
    )
}
