/*
 * Holds a Gson-parsed reply whose "parametro" array becomes AppParams objects next to a boolean
 * "status".
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.AppParams

data class ResponseAppParams(
    @SerializedName("parametro")
    val listAppParams: List<AppParams>,
    @SerializedName("status")
    val status: Boolean
)
