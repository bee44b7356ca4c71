/*
 * Gson fills openOrders from the orcamentos array, one ResponseOpenOrderToCloneInB2BDTO per
 * element; all three properties are nullable, so missing keys stay null.
 */
package com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b

import com.google.gson.annotations.SerializedName

data class ResponseAllOpenOrderToCloneInB2BDTO(
    @SerializedName("orcamentos")
    var openOrders: List<ResponseOpenOrderToCloneInB2BDTO>?,
    @SerializedName("info")
    var info: String?,
    @SerializedName("status")
    var status: Boolean?,
)
