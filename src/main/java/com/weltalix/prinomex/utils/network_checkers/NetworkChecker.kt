/*
 * Connectivity check for API 23 and later that picks one Network and reports whether its
 * capabilities include internet access. The active network is chosen when a reflective call to
 * getActiveNetwork returns non-null. Otherwise the first entry of allNetworks is chosen. Any
 * exception along the way makes the check report the network as available.
 */
package com.weltalix.prinomex.utils.network_checkers

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.M)
class NetworkChecker : com.weltalix.prinomex.utils.interfaces.NetworkChecker {
    override fun isNetworkAvailable(cm: ConnectivityManager): Boolean {
        try {
            var networkToVerify: Network? = null
            // Finds the method by name through Kotlin reflection and invokes it on cm; only a
            // non-null result selects cm.activeNetwork below.
            val getActiveNetwork =
                cm::class.members.find { it.name == "getActiveNetwork"}?.call(cm)
            if (getActiveNetwork != null) {
                networkToVerify = cm.activeNetwork
            } else {
                // With no networks at all, networkToVerify stays null and is passed as null to
                // getNetworkCapabilities.
                if (cm.allNetworks.isNotEmpty()) {
                    networkToVerify = cm.allNetworks[0]
                }
            }

            val capabilities = cm.getNetworkCapabilities(networkToVerify)
            // A null capabilities object yields false.
            return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        } catch (e: Exception) {
            // Any exception, including one from the reflective lookup, makes the method return
            // true.
            return true
        }
    }
}
