/*
 * Describes each element of the itens list in ResponseOpenOrderToCloneInB2BDTO.
 */
package com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so absent keys arrive as null; amount is an Int, so Gson rejects a
 * fractional quantidade, while the price and discount keys are read as Double.
 */
data class ResponseCloneOrderItemB2BDTO(
    @SerializedName("item")
    var orderImportance: String?,
    @SerializedName("produto")
    var productId: String?,
    @SerializedName("descricao")
    var description: String?,
    @SerializedName("quantidade")
    var amount: Int?,
    @SerializedName("valor_unid")
    var pricePerUnit: Double?,
    @SerializedName("valor_item")
    var totalItemPrice: Double?,
    @SerializedName("desconto")
    var discount: Double?,
    @SerializedName("produto_bonificado")
    var subsidized: Boolean?
)
