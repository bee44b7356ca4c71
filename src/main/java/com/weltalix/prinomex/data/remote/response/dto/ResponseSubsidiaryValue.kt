/*
 * Describes one subsidiary as Gson parses it, binding each JSON key to a mutable property;
 * sellingEnabled keeps the boolean exactly as received.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName

data class ResponseSubsidiaryValue(
    @SerializedName("filial")
    var subsidiaryId: String,

    @SerializedName("nome")
    var name: String,

    @SerializedName("supervisor")
    var supervisor: String,

    @SerializedName("habilitadoVenda")
    var sellingEnabled: Boolean
)
