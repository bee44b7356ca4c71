/*
 * Carries a list of RestrictedMixClient entries and a status flag, both read from their named
 * keys. They are read-only val properties.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.RestrictedMixClient

data class ResponseRestrictedMixClient (
    @SerializedName("mixRestritoCliente")
    val restrictMixClientList: List<RestrictedMixClient>,
    @SerializedName("status")
    val status: Boolean
)
