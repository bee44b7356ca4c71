/*
 * Gson request body carrying client, subsidiary and coordinates as strings under the annotated
 * JSON keys.
 */
package com.weltalix.prinomex.data.remote.request

import com.google.gson.annotations.SerializedName

data class RequestGenericSearch(
    @SerializedName("cliente") val client: String,
    @SerializedName("filial") val subsidiaryId: String,
    @SerializedName("latitude") val latitude: String,
    @SerializedName("longitude") val longitude: String,
)
