/*
 * Request body carrying client and product identifiers plus a Boolean flag, which Gson serializes
 * under cliente, produto and aviseme.
 */
package com.weltalix.prinomex.data.remote.request

import com.google.gson.annotations.SerializedName

data class RequestNotifyProduct(
    @SerializedName("cliente")
    val clientId: String,
    @SerializedName("produto")
    val productId: String,
    @SerializedName("aviseme")
    val notify: Boolean
)
