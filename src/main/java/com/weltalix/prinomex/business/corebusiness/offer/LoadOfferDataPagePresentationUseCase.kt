/*
 * Builds the text and numbers an offer detail page shows from an offer and its entry in the
 * current order. The use case reads that entry and the progress percentage from two repositories,
 * derives a percentage text, a badge value, a remaining-to-activate label and a progress title,
 * and packs them into one presentation object. Missing order entries fall back to zero amounts, so
 * the page can render offers that are not yet in the cart. All strings come from the application
 * context.
 */
package com.weltalix.prinomex.business.corebusiness.offer

import android.app.Application
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.offer.OfferUtils
import com.weltalix.prinomex.data.extensions.getRemainingValueToActivateNonNullable
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferDataPagePresentation
import com.weltalix.prinomex.framework.App

class LoadOfferDataPagePresentationUseCase(
    private val offerInOrderRepository: OfferInOrderRepositoryImpl,
    private val offerRepository: OfferRepositoryImpl,
    private val offerUtils: OfferUtils
) {

    /**
     * Read once at construction; the !! throws if App.context is still null, so this use case must
     * be created after the app context is set.
     */
    private val context: Application = App.context!!

    suspend fun execute(
        offer: Offer
    ): OfferDataPagePresentation {
        // Null when the offer has no entry in the current order; later steps substitute defaults
        // for that case.
        val offerInOrder = offerInOrderRepository.getOfferIdForCurrentOrderAsync(offer.offerId)
        val progress = offerRepository.calculateOfferProgressBarPercentageAsync(offer)
        val offerTitle = offer.description
        val offerDescription = offer.descriptionAtiv

        // Cart amount and activated amount default to 0 without an order entry, and progress is
        // truncated to an Int before being passed in.
        val optionalPercentage = offerUtils.getOfferPercentage(
            offerInOrder?.validAmountInCart ?: 0,
            progress.toInt(),
            offerInOrder?.amountActivated ?: 0
        ).toString()

        // The badge uses the same truncated progress, so 42.9 shows as 42.
        val offerProgressBadge: Int = progress.toInt()

        val remaining = offerInOrder?.remainingAmountToActivate ?: 0
        // The nullable entry is passed to an extension that returns a non-null Double, which feeds
        // the monetary branch of the label.
        val remainingToActivation = getActivationRemainingLabel(offer, remaining, offerInOrder.getRemainingValueToActivateNonNullable(offer))
        val amountToActivate = offer.amountToActivate
        // Without an order entry the third format argument is "1"; with one, both branches of the
        // condition yield amountActivated.
        val offerProgressTitle = context.getString(
            R.string.offer_activation,
            offerInOrder?.amountActivated.toString(),
            if (offerInOrder != null && amountToActivate == offerInOrder.remainingAmountToActivate || offerInOrder != null && offerInOrder.remainingAmountToActivate == 0)
                offerInOrder.amountActivated.toString()
            else (offerInOrder?.amountActivated ?: 1).toString()
        )

        return OfferDataPagePresentation(
            offer,
            offerTitle,
            offerDescription,
            optionalPercentage,
            offerProgressBadge,
            remainingToActivation,
            offerProgressTitle
        )
    }

    /**
     * Offers with no activation value show the remaining amount; otherwise the label shows the
     * remaining value formatted as money instead.
     */
    private fun getActivationRemainingLabel(offer: Offer, remainingAmountToActivate: Int, remainingValueToActivate: Double): String =
        if (offer.valueToActivate == 0.0) {
            context.getString(
                R.string.remaining_amount_to_activation,
                remainingAmountToActivate.toString()
            )
        } else {
            // The value is formatted as money first, then inserted into the same remaining-amount
            // string used for count-based offers.
            val activationValueString =
                context.getString(R.string.simple_monetary_format, remainingValueToActivate)

            context.getString(
                R.string.remaining_amount_to_activation,
                activationValueString
            )
        }

}
