/*
 * Builds Basic credentials for HTTP requests from the app's package name and the current user.
 */
package com.weltalix.prinomex.framework

import android.content.Context
import android.util.Base64
import com.weltalix.prinomex.business.LoggedUser

/**
 * Builds the Authorization value the HTTP clients send on every request: Basic credentials made of
 * the app's package name and the logged user's login (empty before anyone logs in).
 */
class RequestHeaderBuilder {

    fun getAppAuthenticationString(context: Context): String {
        val credentials = "${context.packageName}:${LoggedUser.currentlyLoggedUser?.username.orEmpty()}"
        // NO_WRAP keeps the Base64 output on one line, because a header value cannot contain line
        // breaks.
        return "Basic " + Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)
    }
}
