/*
 * Checks connectivity by picking a network and testing it for NET_CAPABILITY_VALIDATED, which
 * Android sets once it has confirmed internet access on that network. isNetworkAvailable delegates
 * to hasAnyNetworkAvailable. Any exception thrown during the check is logged and treated as
 * connected.
 */
package com.weltalix.prinomex.framework.networkCheckers

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import com.weltalix.prinomex.framework.SafeCrashlytics

class NetworkChecker : com.weltalix.prinomex.utils.interfaces.NetworkChecker {
    override fun isNetworkAvailable(cm: ConnectivityManager?) = hasAnyNetworkAvailable(cm)

    fun hasAnyNetworkAvailable(cm: ConnectivityManager?): Boolean = try {
                    val activeNetwork: Network? =
                        when {
                            cm?.activeNetwork != null -> cm.activeNetwork
                            // With no default network, the first entry of allNetworks is tested
                            // instead, so that list's order decides which network counts.
                            cm?.allNetworks?.isNotEmpty() == true -> cm.allNetworks.first()
                            else -> null
                        }
                    // A null manager, null network or missing capabilities gives null here, and
                    // the comparison below turns that into false.
                    val isConnected = cm?.getNetworkCapabilities(activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

                    isConnected == true
                } catch (ex: Exception) {
                    SafeCrashlytics.logException(ex)
                    // Assume the network is available when the check itself fails
                    true
                }
}
