/*
 * Wraps one response field: Gson reads the JSON "html" string into html.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName

data class ResponseRequestBIContent(
    @SerializedName("html")
    val html: String
) {
}
