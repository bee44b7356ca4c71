/*
 * Gson reads a reply whose "item_tabela_preco" array becomes PriceTableProduct entries, with
 * "status" decoded as a boolean flag.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.PriceTableProduct

data class ResponsePriceTableProduct(
    @SerializedName("item_tabela_preco")
    val priceTableProduct: List<PriceTableProduct>,
    @SerializedName("status")
    val status: Boolean
)
