/*
 * Every parameter has a default, so when Gson builds it, absent keys stay false and empty.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName

data class ResponseInfo(
    @SerializedName("status")
    val status: Boolean=false,
    @SerializedName("info")
    var info: String=""
)
