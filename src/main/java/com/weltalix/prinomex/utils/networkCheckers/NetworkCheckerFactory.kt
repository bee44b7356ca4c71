/*
 * Picks the info-based checker up to SDK 23 and the capability-based checker above it.
 */
package com.weltalix.prinomex.utils.networkCheckers

import android.os.Build

class NetworkCheckerFactory {
    fun getNetworkChecker(): com.weltalix.prinomex.utils.interfaces.NetworkChecker = when {
        Build.VERSION.SDK_INT <= 23 -> LegacyNetworkChecker()
        else -> NetworkChecker()
    }
}
