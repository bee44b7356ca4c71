/*
 * Gson maps the reply's "titulo" array to Charter objects and its "status" to a mutable boolean.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.Charter

data class ResponseCharter(
    @SerializedName("titulo")
    var listCharters: List<Charter>,
    @SerializedName("status")
    var status: Boolean
)
