/*
 * Wraps the app-parameter reply: the "parametro" array decoded as AppParams items, plus a status
 * flag.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.AppParams

data class ResponseAppParams (
    @SerializedName("parametro")
    val listAppParams: List<AppParams>,

    @SerializedName("status")
    val status: Boolean
)
