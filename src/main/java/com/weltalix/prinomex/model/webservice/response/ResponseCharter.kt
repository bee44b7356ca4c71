/*
 * Decodes the "titulo" array into Charter items beside a status flag; both properties are
 * reassignable vars.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.Charter

data class ResponseCharter (
    @SerializedName("titulo")
    var listCharters: List<Charter>,
    @SerializedName("status")
    var status : Boolean
)
