/*
 * Proceeds with the request unchanged and passes the response to unzip, which returns that same
 * response object in every case.
 */
package com.weltalix.prinomex.utils.interceptor

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class UnzipInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        return unzip(response)
    }
    /*
     * Распаковка не выполняется, ответ возвращается как есть.
     */
    private fun unzip(response: Response): Response {
        // A response with no body is returned at once.
        if (response.body == null) {
            return response
        }
        response.headers["Content-Encoding"]
        return response
    }
}
