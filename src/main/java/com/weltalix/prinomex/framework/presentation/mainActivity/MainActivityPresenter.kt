package com.weltalix.prinomex.framework.presentation.mainActivity

import android.app.Activity
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.weltalix.prinomex.framework.ConnectivityReceiver

class MainActivityPresenter {
    /**
     * One receiver instance is kept so that unregisterReceiver removes the same object that
     * registerReceiver added.
     */
    private val conReceiver = ConnectivityReceiver()
    fun registerReceiver(activity: Activity) {
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        activity.registerReceiver(conReceiver, intentFilter)
    }

    /**
     * Must follow a matching registerReceiver on the same activity; unregistering a receiver that
     * is not registered throws.
     */
    fun unregisterReceiver(activity: Activity) {
        activity.unregisterReceiver(conReceiver)
    }
}
