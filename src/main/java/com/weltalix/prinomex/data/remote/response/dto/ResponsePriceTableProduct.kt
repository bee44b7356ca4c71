/*
 * Holds the parsed reply whose "item_tabela_preco" array becomes PriceTableProduct models; Gson
 * binds by the annotated JSON names, not the property names.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.PriceTableProduct

data class ResponsePriceTableProduct(
    @SerializedName("item_tabela_preco")
    val priceTableProduct: List<PriceTableProduct>,
    @SerializedName("status")
    val status: Boolean
)
