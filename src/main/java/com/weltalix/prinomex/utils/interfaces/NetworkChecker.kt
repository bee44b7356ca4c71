/*
 * Declares a network availability check that takes a possibly null ConnectivityManager.
 */
package com.weltalix.prinomex.utils.interfaces

import android.net.ConnectivityManager

interface NetworkChecker {

    fun isNetworkAvailable(cm: ConnectivityManager?): Boolean
}
