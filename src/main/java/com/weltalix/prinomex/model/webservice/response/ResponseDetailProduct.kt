/*
 * Carries a product's detail as an HTML string plus a status flag.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName

data class ResponseDetailProduct (
    @SerializedName("html")
    val html: String,

    @SerializedName("status")
    val status: Boolean
)
