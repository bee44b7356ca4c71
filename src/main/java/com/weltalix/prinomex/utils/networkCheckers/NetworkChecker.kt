/*
 * Reports whether a network known to the connectivity manager has validated capability, preferring
 * the active network and falling back to the first of all networks.
 */
package com.weltalix.prinomex.utils.networkCheckers

import android.annotation.TargetApi
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build

class NetworkChecker : com.weltalix.prinomex.utils.interfaces.NetworkChecker {
    @TargetApi(Build.VERSION_CODES.M)
    override fun isNetworkAvailable(cm: ConnectivityManager): Boolean {
        return try {
            var network: Network? = null
            // Uses the first known network when getActiveNetwork is missing or returns null
            cm::class.members
                .firstOrNull { it.name == "getActiveNetwork" }
                .let {
                    // The reflective call only decides which branch runs, and then activeNetwork
                    // is read again for the value used.
                    network = if (it?.call(cm) != null) cm.activeNetwork else cm.allNetworks.takeIf { it.isNotEmpty() }?.let { cm.allNetworks[0] }
                }
            cm.getNetworkCapabilities(network)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
        } catch (e: Exception) {
            // Any exception, including one from the reflective lookup, is reported as network
            // available rather than offline.
            true
        }
    }
}
