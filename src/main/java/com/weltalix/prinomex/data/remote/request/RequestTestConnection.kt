/*
 * Connection-test request body; Gson sends email as login and userId as vendedor.
 */
package com.weltalix.prinomex.data.remote.request

import com.google.gson.annotations.SerializedName

data class RequestTestConnection(
    @SerializedName("login")
    val email: String,
    @SerializedName("vendedor")
    val userId: String,
    @SerializedName("versao")
    val version: String
)
