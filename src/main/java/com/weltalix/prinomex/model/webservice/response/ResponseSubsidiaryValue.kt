/*
 * Holds one subsidiary entry as Gson maps it from JSON: its id, name, supervisor and whether
 * selling is enabled.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName

data class ResponseSubsidiaryValue (
    @SerializedName("filial") var subsidiaryId: String,
    @SerializedName("nome") var name: String,
    @SerializedName("supervisor") var supervisor: String,
    @SerializedName("habilitadoVenda") var sellingEnabled: Boolean
)
