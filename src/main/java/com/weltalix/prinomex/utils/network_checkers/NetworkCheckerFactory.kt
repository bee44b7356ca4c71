/*
 * Chooses the connectivity checker from the Android API level the device is running.
 */
package com.weltalix.prinomex.utils.network_checkers

import android.os.Build

class NetworkCheckerFactory {
    fun getNetworkChecker(): com.weltalix.prinomex.utils.interfaces.NetworkChecker {
        // The bound is inclusive: API 23 (M) gets the legacy checker, and API 24 and later get the
        // capability-based one.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            LegacyNetworkChecker()
        } else {
            NetworkChecker()
        }
    }
}
