/*
 * Describes each element of the orcamentos array, carrying identifiers plus an optional itens
 * list.
 */
package com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b

import com.google.gson.annotations.SerializedName

/**
 * The first four properties are non-null in Kotlin, but Gson sets fields reflectively, so a
 * missing key can still leave null; emissao stays an unparsed String.
 */
data class ResponseOpenOrderToCloneInB2BDTO(
    @SerializedName("filial")
    var subsidiaryId: String,
    @SerializedName("orcamento")
    var orderId: String,
    @SerializedName("emissao")
    var dateOfEmission: String,
    @SerializedName("cliente")
    var clientId: String,
    @SerializedName("formpgto")
    var paymentFormId: String?,
    @SerializedName("condpgto")
    var paymentConditionId: String?,
    @SerializedName("itens")
    var items: List<ResponseCloneOrderItemB2BDTO>?,
)
