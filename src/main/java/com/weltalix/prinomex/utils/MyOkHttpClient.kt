/*
 * Overrides OkHttpClient's authenticator accessor, so responses that demand authentication are
 * answered by the Authenticator passed to the constructor.
 */
package com.weltalix.prinomex.utils

import okhttp3.Authenticator
import okhttp3.OkHttpClient

class MyOkHttpClient(private val authenticator: Authenticator) : OkHttpClient() {
    override fun authenticator(): Authenticator = authenticator
}
