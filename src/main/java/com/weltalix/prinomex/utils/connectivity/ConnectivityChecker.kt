/*
 * Stores the latest connectivity result in the global ConnectionState and, only while an activity
 * is running, posts a ConnectivityChangeEvent on the default EventBus.
 */
package com.weltalix.prinomex.utils.connectivity

import com.weltalix.prinomex.business.events.ConnectivityChangeEvent
import com.weltalix.prinomex.utils.ConnectionState

import org.greenrobot.eventbus.EventBus

class ConnectivityChecker {

    fun changeConnectionState(state: Boolean, activityIsRunning: Boolean) {
        ConnectionState.internetIsAvailable = state

        if (activityIsRunning) {
            EventBus.getDefault().post(ConnectivityChangeEvent())
        }
    }
}
