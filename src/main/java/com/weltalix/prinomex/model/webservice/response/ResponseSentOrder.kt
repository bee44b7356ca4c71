/*
 * Reduces a sent-order reply to the boolean that Gson reads from the "status" key.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName

data class ResponseSentOrder (
    @SerializedName("status")
    val status: Boolean
)
