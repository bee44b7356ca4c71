/*
 * Gson maps the "produto" array of a reply to ResponseProductValue items and "status" to a
 * boolean.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName

data class ResponseProduct(
    @SerializedName("produto")
    val responseProductValue: List<ResponseProductValue>,
    @SerializedName("status")
    val status: Boolean
)
