/*
 * Stops each outgoing request before it proceeds when no network is available. A checker from a
 * new NetworkCheckerFactory tests the injected ConnectivityManager; on failure a
 * NoNetworkException is thrown.
 */
package com.weltalix.prinomex.utils.interceptor

import android.net.ConnectivityManager

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.exception.NoNetworkException
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.networkCheckers.NetworkCheckerFactory

import okhttp3.Interceptor
import okhttp3.Response

class CheckConnectivityInterceptor(
    private val cm: ConnectivityManager
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!NetworkCheckerFactory().getNetworkChecker().isNetworkAvailable(cm))
            // App.context must already be set, or the !! throws NullPointerException instead.
            throw NoNetworkException(
                App.context!!.getString(R.string.no_network_Exception_message),
                ExceptionsErrorCodes.NO_NETWORK_EXCEPTION.errorCode
            )
        return chain.proceed(chain.request())
    }
}
