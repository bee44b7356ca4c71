/*
 * Runs as a callback that gets the offer percentage from the fragment's offerUtils, using the cart
 * amount, progress and activated amount, then shows it on the progress bar and in the activation
 * text.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.setOfferPercentage

class OfferPercentageDisplay(
    private val fragment: OfferManualMultipleBonusFragment,
    private val amountInCart: Int,
    private val progress: Int,
    private val amountActivated: Int
) : Function0<Unit> {
    override fun invoke() {
        // requireView throws if the fragment has no view, so this must run while the view exists.
        val offerPercentage = fragment.offerUtils.getOfferPercentage(amountInCart, progress, amountActivated)
        fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)?.setOfferPercentage(offerPercentage)
        // The percentage and a literal "%" go to the format string as separate arguments.
        fragment.requireView().findViewById<AppCompatTextView>(R.id.activation_percentage).text =
            fragment.getString(
                R.string.manual_offer_activation_percentage,
                offerPercentage, "%"
            )
    }
}
