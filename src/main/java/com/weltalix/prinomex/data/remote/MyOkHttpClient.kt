/*
 * An OkHttpClient whose authenticator() always returns the Authenticator passed to its
 * constructor.
 */
package com.weltalix.prinomex.data.remote

import okhttp3.Authenticator
import okhttp3.OkHttpClient

class MyOkHttpClient(private val authenticator: Authenticator) : OkHttpClient() {
    override fun authenticator(): Authenticator {
        return authenticator
    }


}
