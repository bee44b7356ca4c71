/*
 * Stops each OkHttp request before it reaches the network when no connection is available, asking
 * a checker from NetworkCheckerFactory on every call.
 */
package com.weltalix.prinomex.framework.interceptor

import android.net.ConnectivityManager

import com.weltalix.prinomex.exception.NoNetworkException
import com.weltalix.prinomex.framework.networkCheckers.NetworkCheckerFactory

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class CheckConnectivityInterceptor(
    private val cm: ConnectivityManager?,
    private val whoCallConnectionInterceptor: String = ""
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // A null ConnectivityManager is treated as offline, so every request fails.
        val connected = cm?.let { NetworkCheckerFactory().getNetworkChecker().isNetworkAvailable(it) } ?: false
        if (!connected)
            // Carries the constructor's caller tag.
            throw NoNetworkException(whoCallGetConnectionInterceptor = whoCallConnectionInterceptor)
        return chain.proceed(chain.request())
    }
}
