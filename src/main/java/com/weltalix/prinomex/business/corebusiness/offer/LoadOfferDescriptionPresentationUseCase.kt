/*
 * Builds the display texts for offers: activator product lists, bonus product lines, the remaining
 * amount or value to activate, cart quantity, activation counts and reward messages. Each text is
 * resolved through Android string resources on the application context. Products are fetched from
 * repositories by offer id and by the subsidiary id from globalValueUtils. A failure on one
 * product is logged and skipped, so the rest of the text is still built. The field
 * maxDiscountValue is written by getTextActivatorProductAsync, so anything that reads it must run
 * after that call for the same offer.
 */
package com.weltalix.prinomex.business.corebusiness.offer

import android.app.Application

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.offer.OfferUtils
import com.weltalix.prinomex.data.extensions.getAmountActivatedNonNullable
import com.weltalix.prinomex.data.extensions.getRemainingAmountToActivateNonNullable
import com.weltalix.prinomex.data.extensions.getRemainingValueToActivateNonNullable
import com.weltalix.prinomex.data.extensions.isMaxOfferActivation
import com.weltalix.prinomex.data.extensions.isOfferAlmostThereAsync
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import com.weltalix.prinomex.domain.model.OfferInOrder
import com.weltalix.prinomex.domain.repository.BonusProductRepository
import com.weltalix.prinomex.domain.usecase.offer.LoadActivationsInOtherOrdersUseCase
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.sealedClasses.OfferType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadOfferDescriptionPresentationUseCase(
    private val offerActivatorProductRepository: OfferActivatorProductRepositoryImpl,
    private val productBonusProductRepository: BonusProductRepository,
    private val productRepository: ProductRepositoryImpl,
    internal val offerInOrderRepository: OfferInOrderRepositoryImpl,
    internal val orderItemRepository: OrderItemRepositoryImpl,
    internal val financierUtils: FinancierUtils,
    internal val offerUtils: OfferUtils,
    internal val offerRepository: OfferRepositoryImpl,
    private val globalValueUtils: GlobalValueUtils,
    internal val loadActivationsInOtherOrdersUseCase: LoadActivationsInOtherOrdersUseCase,
) {

    /**
     * Read once when the use case is constructed; the !! makes construction throw a
     * NullPointerException if App.context has not been set yet.
     */
    internal val context: Application = App.context!!

    /**
     * Switches to the IO dispatcher and hands the coroutine scope itself to
     * loadOfferDescriptionPresentation; the return type is inferred from that call.
     */
    suspend fun execute(offer: Offer) = withContext(Dispatchers.IO) {
        loadOfferDescriptionPresentation(offer, this)
    }

    /**
     * Converts the offers sequentially in input order, each one on the IO dispatcher. An offer
     * whose conversion throws is logged and left out, so the result can be shorter than the input.
     * An empty input gives an empty list.
     */
    suspend fun execute(offerList: List<Offer>): List<OfferDescriptionPresentation> {
        val offerDescriptionPresentationList = mutableListOf<OfferDescriptionPresentation>()

        offerList.forEach { offer ->
            try {
                offerDescriptionPresentationList.add(execute(offer))
            } catch (e: Exception) {
                e.printStackTrace()
                SafeCrashlytics.logException(e)
            }
        }

        return offerDescriptionPresentationList
    }

    // Highest activator discount, only set for online discount offers
    internal var maxDiscountValue: Double? = null

    internal suspend fun getTextActivatorProductAsync(offer: Offer): String {
        val offerActivatorProductList =
            offerActivatorProductRepository.listAsync(
                offer.offerId,
                globalValueUtils.getSafeSubsidiaryId()
            )

        var textOfferActivatorProducts = ""

        if (offer.typeOffer == OfferType.DiscountOnline.type) {
            // Picks the activator with the largest discount; an empty activator list sets the
            // field to null. For any other offer type the previous value is left unchanged.
            maxDiscountValue = offerActivatorProductList.maxByOrNull {
                it.discount
            }?.discount
        }

        offerActivatorProductList.forEach { offerActivatorProduct ->
            try {
                val product = productRepository.getByIdAsync(
                    offerActivatorProduct.productId,
                    globalValueUtils.getSafeSubsidiaryId()
                )

                // Appends one formatted detail line per activator product. A null product id or
                // description is shown as the value_not_found text.
                textOfferActivatorProducts += context.getString(
                    R.string.offer_more_information_dialog_description_detail_products,
                    getStringNoNullable(product.productId),
                    getStringNoNullable(product.description)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                SafeCrashlytics.logException(e)
            }
        }

        return textOfferActivatorProducts
    }

    internal fun getDescriptionActivationWhenBonusOffer(offer: Offer): String {
        // When valueToActivate is positive, every case-sensitive occurrence of " UN", including
        // its leading space, is replaced by lbl_price formatted with valueToActivate. Otherwise
        // descriptionAtiv is returned as is.
        return if (offer.valueToActivate > 0) {
            offer.descriptionAtiv.replace(
                " UN",
                context.getString(R.string.lbl_price, offer.valueToActivate),
                ignoreCase = false
            )
        } else {
            offer.descriptionAtiv
        }
    }

    internal suspend fun getTextBonusProductAsync(offer: Offer): String {
        val offerBonusProductList =
            productBonusProductRepository.listAsync(
                offer.offerId,
                globalValueUtils.getSafeSubsidiaryId()
            )

        var textOfferBonusProducts = ""

        offerBonusProductList.forEach { offerBonusProduct ->
            try {
                val product = productRepository.getByIdAsync(
                    offerBonusProduct.productId,
                    globalValueUtils.getSafeSubsidiaryId()
                )

                // rewardProduct is turned into a string before formatting. The unit, id and
                // description fall back to the value_not_found text when null.
                textOfferBonusProducts += context.getString(
                    R.string.offer_more_information_dialog_description_acquire_bonus,
                    "${offerBonusProduct.rewardProduct}",
                    getStringNoNullable(product.unit),
                    getStringNoNullable(product.productId),
                    getStringNoNullable(product.description)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                SafeCrashlytics.logException(e)
            }
        }

        // Drop the trailing character
        if (textOfferBonusProducts.isNotEmpty()) {
            // Removes exactly one character, whatever it is, from the end of the whole
            // concatenation. Only the last product line is affected. This runs only if at least
            // one line was appended.
            textOfferBonusProducts = textOfferBonusProducts.replaceRange(
                textOfferBonusProducts.length - 1,
                textOfferBonusProducts.length,
                ""
            )
        }

        return textOfferBonusProducts
    }

    /**
     * Only null is replaced; any non-null value, blank ones included, is passed through.
     */
    private fun getStringNoNullable(value: String?) =
        value ?: context.getString(R.string.value_not_found)

    internal fun getTextOfferAmountOrValueForActivation(
        offer: Offer,
        offerInOrder: OfferInOrder?,
        activationsThisClientInOtherOrders: Int
    ): String {
        // Three outcomes. If the offer has hit its activation limit (counting activations in other
        // orders), only the amount activated is shown. Otherwise a zero valueToActivate means the
        // offer is counted in units, so the remaining amount is shown. Any other value shows the
        // remaining value in monetary format.
        return if (offerInOrder.isMaxOfferActivation(offer, activationsThisClientInOtherOrders)) {
            context.getString(
                R.string.max_remaining_to_activation,
                offerInOrder.getAmountActivatedNonNullable()
            )
        } else {
            if (offer.valueToActivate == 0.0) {
                context.getString(
                    R.string.remaining_amount_to_activation,
                    offerInOrder.getRemainingAmountToActivateNonNullable(offer).toString()
                )
            } else {
                context.getString(
                    R.string.remaining_value_to_activation,
                    context.getString(
                        R.string.simple_monetary_format,
                        offerInOrder.getRemainingValueToActivateNonNullable(offer)
                    )
                )
            }
        }
    }

    internal fun getTextOfferQuantityInCart(
        isOfferPerValueToActivate: Boolean,
        valueActivated: Double,
        amountActivatorsInCart: Int
    ): String {
        // Value-based offers show the activated value; unit-based offers show the count of
        // activator items in the cart.
        return if (isOfferPerValueToActivate) {
            context.getString(R.string.offer_value_shopping_cart, valueActivated)
        } else {
            context.getString(R.string.offer_quantity_shopping_cart, "$amountActivatorsInCart")
        }
    }

    internal fun getTextOfferAmountActivated(offer: Offer, offerInOrder: OfferInOrder?): String {
        val amountActivated = offerInOrder.getAmountActivatedNonNullable()
        val remainingAmountToActivate = offerInOrder
            .getRemainingAmountToActivateNonNullable(offer)

        val remainingValueToActivate = offerInOrder
            .getRemainingValueToActivateNonNullable(offer)

        // The first number is always amountActivated. The second stays equal to it only when
        // progress toward the next activation is still zero: either the unit threshold is non-zero
        // and fully remaining, or the value threshold is non-zero and fully remaining. Otherwise
        // the second number is amountActivated + 1. Because && binds tighter than ||, the value
        // check is one grouped alternative. Example: amountToActivate 3, amountActivated 2 and
        // remaining 3 gives 2 and 2, while remaining 1 gives 2 and 3.
        return context.getString(
            R.string.offer_activation,
            "$amountActivated",
            if ((offer.amountToActivate != 0 && offer.amountToActivate == remainingAmountToActivate) ||
                offer.valueToActivate != 0.0 && offer.valueToActivate == remainingValueToActivate
            ) "$amountActivated" else "${amountActivated + 1}"
        )
    }

    internal suspend fun getMessageRewardOffer(amountRewardInOrder: Int, offer: Offer): String {
        // Because && short-circuits, isOfferAlmostThereAsync is only called when there is no
        // positive reward.
        val isOfferAlmostThere = (amountRewardInOrder <= 0) && offer.isOfferAlmostThereAsync()

        // A positive reward count takes precedence over the almost-there message. When neither
        // applies, an empty string is returned.
        return when {
            amountRewardInOrder > 0 -> {
                context.getString(R.string.offer_msg_reward, amountRewardInOrder)
            }

            isOfferAlmostThere -> {
                context.getString(R.string.almost_there_offers)
            }

            else -> {
                ""
            }
        }
    }

}
