/*
 * Decodes the "cliente" reply; both properties are nullable, so callers must handle an absent key.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName

data class ResponseClient(
    @SerializedName("cliente")
    var client: List<ResponseClientValue>?,
    @SerializedName("status")
    var status : Boolean?
)
