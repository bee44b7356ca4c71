/*
 * Gson request body naming company, subsidiary, client, vendor and product, together with a token.
 */
package com.weltalix.prinomex.data.remote.request

import com.google.gson.annotations.SerializedName

data class RequestNotifyMeProduct(
    @SerializedName("empresa_id") val empresa_id: String,
    @SerializedName("filial") val subsidiaryId: String,
    @SerializedName("cliente") val clientId: String,
    @SerializedName("vendedor") val vendorId: String,
    @SerializedName("produto") val productId: String,
    @SerializedName("token") val token: String,
    @SerializedName("status") val status: Boolean,
)
