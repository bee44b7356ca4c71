/*
 * Chooses a NetworkChecker implementation by Android version, so callers always get the same
 * interface.
 */
package com.weltalix.prinomex.framework.networkCheckers

import android.os.Build

class NetworkCheckerFactory {

    fun getNetworkChecker(): com.weltalix.prinomex.utils.interfaces.NetworkChecker {
        // API level 23 (M) and below use the NetworkInfo check, and newer levels use the
        // capability check.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            LegacyNetworkChecker()
        } else {
            NetworkChecker()
        }
    }
}
