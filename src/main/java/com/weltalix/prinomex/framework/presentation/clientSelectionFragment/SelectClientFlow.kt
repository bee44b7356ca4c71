/*
 * Handles choosing a client: it clears the saved instance state, marks the client as selected in
 * the adapter, then opens the menu activity.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

import android.content.DialogInterface

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.sealedClasses.ClientSituation

internal fun ClientSelectionFragment.selectClientFlow(client: Client) {
    removeAllInstanceState()
    adapter.selectClient(client)
    // A blocked client still reaches startMenuActivity, but only when the alert dialog's button is
    // tapped.
    if (client.situation == ClientSituation.Blocked.status)
        viewUtils.showMessage(
            R.string.client_blocked_alert_msg, R.string.generic_error_title,
            DialogInterface.OnClickListener { _, _ ->
                startMenuActivity(client)
            }
        )
    else startMenuActivity(client)
}
