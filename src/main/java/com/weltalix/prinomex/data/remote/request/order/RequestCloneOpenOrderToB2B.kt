/*
 * Gson request body pairing one client with a list of subsidiary ids.
 */
package com.weltalix.prinomex.data.remote.request.order

import com.google.gson.annotations.SerializedName

data class RequestCloneOpenOrderToB2B(
    @SerializedName("cliente") val clientId: String,
    @SerializedName("filial") val subsidiaryId: List<String>
)
