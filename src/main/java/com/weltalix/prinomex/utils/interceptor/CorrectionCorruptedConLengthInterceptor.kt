/*
 * Builds a new request from the original, which stays unmodified, and sends it down the chain;
 * addHeader appends, so an existing Connection header is kept.
 */
package com.weltalix.prinomex.utils.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class CorrectionCorruptedConLengthInterceptor: Interceptor {
    /**
     * Добавляет к запросу заголовок "Connection: close".
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestWithUserAgent = originalRequest.newBuilder()
            .addHeader("Connection", "close")
            .build()
        return chain.proceed(requestWithUserAgent)
    }
}
