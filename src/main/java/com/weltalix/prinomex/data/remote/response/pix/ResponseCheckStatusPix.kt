/*
 * Uses the same envelope as ResponseChargePix, but here "dados" holds only a transaction id and a
 * status string.
 */
package com.weltalix.prinomex.data.remote.response.pix

import com.google.gson.annotations.SerializedName

data class ResponseCheckStatusPix(
    @SerializedName("status") val status: Int,
    @SerializedName("resposta")  val response: ResponseTypePix,
    @SerializedName("dados")  val data: ResponseDataPixStatus,
)
