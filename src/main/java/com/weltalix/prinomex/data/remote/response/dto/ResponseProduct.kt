/*
 * Gson reads the "produto" array into ResponseProductValue entries and the "status" key into a
 * read-only flag.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName

data class ResponseProduct(
    @SerializedName("produto")
    val responseProductValue: List<ResponseProductValue>,
    @SerializedName("status")
    val status: Boolean
)
