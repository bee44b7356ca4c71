/*
 * Handles a tap on a client row. If the speed-dial menu is open, the tap only closes it and
 * selects nothing. Otherwise the selection runs inside fragment.safeShowToRecommendedVersion, and
 * a client outside the interval must first be confirmed in a dialog.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

import android.content.DialogInterface
import com.weltalix.prinomex.R
import com.leinardi.android.speeddial.SpeedDialView

class ClientSelectionItemClick(val fragment: ClientSelectionFragment) : OnItemClick {

    override fun itemClicked(position: Int, insideInterval: Boolean) {
        // The !! means this throws if the fragment no longer has a view when the tap arrives.
        if (!fragment.view!!.findViewById<SpeedDialView>(R.id.speedDial).isOpen) {
            if (insideInterval)
                fragment.safeShowToRecommendedVersion {
                    fragment.onClickAtPosition(position)
                }
            else {
                fragment.safeShowToRecommendedVersion {
                    // Only the confirm button selects the same position; the cancel listener is
                    // empty, so cancelling leaves the selection unchanged.
                    fragment.viewUtils.confirmDialog(
                        R.string.confirm_client_outside_interval_title,
                        R.string.confirm_client_outside_interval_msg,
                        DialogInterface.OnClickListener{_, _ ->
                            fragment.onClickAtPosition(position)
                        },
                        DialogInterface.OnClickListener{_, _ -> }
                    )
                }
            }
        }
        else {
            // The tap is used up in closing the menu, so the user must tap again to select.
            fragment.view!!.findViewById<SpeedDialView>(R.id.speedDial).close()
        }
    }
}
