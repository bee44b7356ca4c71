/*
 * Holds the single html string that Gson reads from the "html" key.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName

data class ResponseRequestBIContent (
    @SerializedName("html")
    val html: String
)
