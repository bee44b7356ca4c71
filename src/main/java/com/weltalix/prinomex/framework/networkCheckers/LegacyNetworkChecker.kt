/*
 * Reports connectivity from the older active NetworkInfo, and returns false when the manager or
 * the active network is null.
 */
package com.weltalix.prinomex.framework.networkCheckers

import android.net.ConnectivityManager

class LegacyNetworkChecker : com.weltalix.prinomex.utils.interfaces.NetworkChecker {
    override fun isNetworkAvailable(cm: ConnectivityManager?): Boolean = cm?.activeNetworkInfo?.isConnected ?: false
}
