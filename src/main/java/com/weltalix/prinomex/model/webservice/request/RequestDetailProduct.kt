/*
 * Body for the product detail request; Gson writes each field under its SerializedName key, not
 * its Kotlin name.
 */
package com.weltalix.prinomex.model.webservice.request

import com.google.gson.annotations.SerializedName

data class RequestDetailProduct(
    @SerializedName("chave") val keyId: String,
    @SerializedName("produto") val productId: String,
    @SerializedName("empresa_id") val subsidiaryId: String
)
