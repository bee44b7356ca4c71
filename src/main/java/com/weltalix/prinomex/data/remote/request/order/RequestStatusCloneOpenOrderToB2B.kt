/*
 * Same shape as RequestCloneOpenOrderToB2B, plus an order string under the "orcamento" key.
 */
package com.weltalix.prinomex.data.remote.request.order

import com.google.gson.annotations.SerializedName

data class RequestStatusCloneOpenOrderToB2B(
    @SerializedName("cliente") val clientId: String,
    @SerializedName("orcamento") val order: String,
    @SerializedName("filial") val subsidiaryId: List<String>
)
