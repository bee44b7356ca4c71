/*
 * Wraps the "cliente" array and "status" flag; both are nullable, so absent keys give null.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName

data class ResponseClient(
    @SerializedName("cliente")
    var client: List<ResponseClientValue>?,
    @SerializedName("status")
    var status: Boolean?
)
