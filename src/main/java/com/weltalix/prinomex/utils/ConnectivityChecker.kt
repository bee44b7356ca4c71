/*
 * Saves the given internet availability in ConnectionState, then posts a ConnectivityChangeEvent
 * on the default EventBus only when activityIsRunning is true.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.business.events.ConnectivityChangeEvent
import org.greenrobot.eventbus.EventBus

class ConnectivityChecker {

    fun changeConnectionState(state: Boolean, activityIsRunning: Boolean) {
        ConnectionState.internetIsAvailable = state
        if (activityIsRunning) {
            EventBus.getDefault().post(ConnectivityChangeEvent())
        }
    }
}
