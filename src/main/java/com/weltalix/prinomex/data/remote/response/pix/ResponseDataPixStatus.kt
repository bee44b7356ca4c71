/*
 * Carries the "dados" object of a status check, holding only the transaction id and status.
 */
package com.weltalix.prinomex.data.remote.response.pix

import com.google.gson.annotations.SerializedName

data class ResponseDataPixStatus(
    @SerializedName("txid") val txid: String,
    @SerializedName("status") val status: String
)
