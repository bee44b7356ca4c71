/*
 * Holds the Pix status check body, which identifies the charge by txid and defaults application
 * like the charge request.
 */
package com.weltalix.prinomex.data.remote.request

import com.google.gson.annotations.SerializedName

data class RequestCheckStatusPix(
    @SerializedName("txid")
    val txid: String,
    @SerializedName("aplicacao")
    val application: String = "JSVENDAS"
)
