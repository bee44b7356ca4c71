/*
 * Callback that reports an update error to the user on the UI thread, choosing how to show it by
 * the isMaxActivation flag.
 */
package com.weltalix.prinomex.view.fragment.offer

import com.weltalix.prinomex.R

internal class OfferManualFragmentShowToastOnUpdateCompleted11(
    private val fragment: OfferManualFragment
) : (String, Boolean) -> Unit {

    override fun invoke(errorMessage: String, isMaxActivation: Boolean) {
        fragment.activity?.runOnUiThread {
            // When the flag is true, the message appears in a dialog with the generic information
            // title; otherwise it appears as a toast with 0 as its second argument. Nothing is
            // shown if the fragment has no activity.
            if (isMaxActivation) {
                fragment.viewUtils.showMessage(
                    message = errorMessage,
                    title = fragment.getString(R.string.generic_information_title)
                )
            } else {
                fragment.viewUtils.toast(errorMessage, 0)
            }

        }
    }
}
