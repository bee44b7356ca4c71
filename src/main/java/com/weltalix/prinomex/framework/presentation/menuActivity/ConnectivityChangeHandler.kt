/*
 * Keeps the connection_state_info banner in line with ConnectionState.internetIsAvailable and also
 * broadcasts the matching show or hide event through ObservableUtils each time the banner is
 * updated.
 */
package com.weltalix.prinomex.framework.presentation.menuActivity

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.extensions.safeRun

/**
 * Shows or hides the connection state info view according to the current [ConnectionState].
 */
class ConnectivityChangeHandler(private val activity: MenuActivity) {
    fun run() =
            safeRun {
                // When the layout has no such view, neither the visibility nor any event changes.
                activity.findViewById<AppCompatTextView>(R.id.connection_state_info)?.let { vConnectionState ->
                    vConnectionState.visibility = if (ConnectionState.internetIsAvailable) {
                        ObservableUtils.notifyHideConnectionStateInfoView()
                        View.GONE
                    } else {
                        ObservableUtils.notifyShowConnectionStateInfoView()
                        View.VISIBLE
                    }
                }
            }
}
