/*
 * Holds the identifiers for the BI view. Gson writes each field under its @SerializedName key,
 * e.g. supervisorId as "ga".
 */
package com.weltalix.prinomex.framework.presentation.biGraphicsWebViewFragment

import com.google.gson.annotations.SerializedName

data class DataBI(
    @SerializedName("vendedor") val vendedorId:String,
    @SerializedName("client") val clientId:String,
    @SerializedName("user") val username:String,
    @SerializedName("filial") val filial:String,
    @SerializedName("ga") val supervisorId:String,
    @SerializedName("name") val name:String,
)
