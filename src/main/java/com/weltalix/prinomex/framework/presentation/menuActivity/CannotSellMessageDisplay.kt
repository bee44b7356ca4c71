/*
 * Shows an alert, under the generic alert title, saying that selling to the current client isn't
 * possible in the current subsidiary, with that subsidiary's name filled in. Its click listener
 * finishes the menu activity.
 */
package com.weltalix.prinomex.framework.presentation.menuActivity

import android.content.DialogInterface
import com.weltalix.prinomex.R

class CannotSellMessageDisplay(
    private val activity: MenuActivity
) {

    fun show() {
        activity.apply {
            viewUtils.showMessage(
                getString(R.string.cannot_sell_to_current_client_in_current_subsidiary, globalValueUtils.currentSubsidiaryName),
                getString(R.string.generic_alert_title),
                DialogInterface.OnClickListener { _, _ ->
                    finishMenuActivity()
                },
                false
            )
        }
    }
}
