/*
 * Connectivity check for older Android versions, based on the deprecated active NetworkInfo.
 */
package com.weltalix.prinomex.utils.network_checkers

import android.net.ConnectivityManager

class LegacyNetworkChecker : com.weltalix.prinomex.utils.interfaces.NetworkChecker {
    @Suppress("DEPRECATION")
    override fun isNetworkAvailable(cm: ConnectivityManager): Boolean {
        val activeNetwork = cm.activeNetworkInfo
        // When there is no active network, activeNetworkInfo is null and the check returns false.
        return activeNetwork?.isConnected ?: false
    }
}
