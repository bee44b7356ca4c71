/*
 * Optionally wraps each response body in ProgressResponseBody; the request always proceeds first,
 * and the wrapper replaces the body only when getConProgress is true.
 */
package com.weltalix.prinomex.framework.interceptor

import com.weltalix.prinomex.data.remote.ProgressResponseBody

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor(
    private val getConProgress: Boolean = false
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        // When false the response is returned untouched.
        return if (getConProgress) {
            originalResponse.newBuilder()
                .body(
                    ProgressResponseBody(originalResponse.body())
                ).build()
        } else originalResponse
    }
}
