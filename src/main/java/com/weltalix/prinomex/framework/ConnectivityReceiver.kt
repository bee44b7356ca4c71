/*
 * Stores network availability in ConnectionState each time a broadcast arrives. The actual check
 * is delegated to the checker that NetworkCheckerFactory returns.
 */
package com.weltalix.prinomex.framework

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.weltalix.prinomex.framework.networkCheckers.NetworkCheckerFactory
import com.weltalix.prinomex.utils.ConnectionState

class ConnectivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        ConnectionState.internetIsAvailable = isConnectedOrConnecting(context)
    }


    /**
     * A null context, or a service that is not a ConnectivityManager, leaves cm null, and that
     * null is still passed to the checker.
     */
    fun isConnectedOrConnecting(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return NetworkCheckerFactory().getNetworkChecker().isNetworkAvailable(cm)
    }
}
