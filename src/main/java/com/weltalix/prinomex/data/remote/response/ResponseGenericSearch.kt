/*
 * Gson maps the JSON keys token, info and status onto same-named properties.
 */
package com.weltalix.prinomex.data.remote.response

import com.google.gson.annotations.SerializedName

data class ResponseGenericSearch(
    @SerializedName("token")
    val token: String,
    @SerializedName("info")
    val info: String,
    @SerializedName("status")
    val status: Boolean
)
