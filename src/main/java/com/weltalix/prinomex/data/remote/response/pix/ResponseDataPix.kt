/*
 * Carries the charge details from the "dados" object: the transaction id, amount, copy-and-paste
 * code, both expiration fields and the status, each bound to its JSON key.
 */
package com.weltalix.prinomex.data.remote.response.pix

import com.google.gson.annotations.SerializedName

data class ResponseDataPix(
    @SerializedName("txid") val txid: String,
    @SerializedName("valor") val value: Float,
    @SerializedName("copia_e_cola") val copyAndPaste: String,
    @SerializedName("expiracao") val expiration: Int,
    @SerializedName("data_expiracao") val dateExpiration: String,
    @SerializedName("status") val status: String
)
