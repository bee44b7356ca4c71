/*
 * Stores each reported activation in the fragment's currentActivation, replacing the previous
 * value.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

internal class UpdateActivationHandler(private val fragment: OfferManualFragment) : (Int) -> Unit {
    override fun invoke(newActivation: Int) {
        fragment.currentActivation = newActivation
    }
}
