/*
 * Reports connectivity from the active network's info, treating no active network as offline.
 */
package com.weltalix.prinomex.utils.networkCheckers

import android.net.ConnectivityManager
import com.weltalix.prinomex.utils.interfaces.NetworkChecker

class LegacyNetworkChecker : NetworkChecker {
    override fun isNetworkAvailable(cm: ConnectivityManager): Boolean {
        return cm.activeNetworkInfo?.isConnected ?: false
    }
}
