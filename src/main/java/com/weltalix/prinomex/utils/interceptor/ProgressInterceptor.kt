/*
 * Lets the call run first; only when getConProgress is true is the body wrapped in
 * ProgressResponseBody, so by default responses pass through unchanged.
 */
package com.weltalix.prinomex.utils.interceptor

import com.weltalix.prinomex.utils.ProgressResponseBody

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor(
    private val getConProgress: Boolean = false
): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        if (getConProgress) {
            return originalResponse.newBuilder()
                .body(ProgressResponseBody(originalResponse.body))
                .build()
        }
        return originalResponse
    }
}
