/*
 * Gson reads the JSON "mixRestritoCliente" array into domain RestrictedMixClient items and the
 * "status" flag into a Boolean.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.RestrictedMixClient

data class ResponseRestrictedMixClient(

    @SerializedName("mixRestritoCliente")
    val restrictMixClientList: List<RestrictedMixClient>,
    @SerializedName("status")
    val status: Boolean
)
