/*
 * Carries the single boolean status that Gson reads from a sent-order response.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName

data class ResponseSentOrder(
    @SerializedName("status")
    val status: Boolean
)
