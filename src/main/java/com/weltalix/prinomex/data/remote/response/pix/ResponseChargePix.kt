/*
 * Wraps a charge reply: a numeric status, a typed message under "resposta", and the charge details
 * under "dados".
 */
package com.weltalix.prinomex.data.remote.response.pix

import com.google.gson.annotations.SerializedName

data class ResponseChargePix(
    @SerializedName("status") val status: Int,
    @SerializedName("resposta")  val response: ResponseTypePix,
    @SerializedName("dados")  val data: ResponseDataPix,
)
