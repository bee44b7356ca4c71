/*
 * Gson-parsed reply saying whether a full sync may run, with the server's message.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName

data class ResponseCheckCanFullSync(
    @SerializedName("Msg") val msg: String,
    @SerializedName("status") val status: Boolean
)
