/*
 * Holds the body for generating a return, sending the order, subsidiary, client and user ids as
 * strings under the JSON keys Gson writes.
 */
package com.weltalix.prinomex.data.remote.request

import com.google.gson.annotations.SerializedName

data class RequestGenerateReturn(
    @SerializedName("pedido")
    val orderId: String,
    @SerializedName("filial")
    val subsidiaryId: String,
    @SerializedName("cliente")
    val clientId: String,
    @SerializedName("usuario")
    val userId: String
)
