/*
 * Request body holding three identifier strings, which Gson writes under the JSON keys chave,
 * produto and empresa_id.
 */
package com.weltalix.prinomex.data.remote.request

import com.google.gson.annotations.SerializedName

data class RequestDetailProduct(
    @SerializedName("chave")
    val keyId: String,
    @SerializedName("produto")
    val productId: String,
    @SerializedName("empresa_id")
    val subsidiaryId: String
)
