/*
 * Gson fills this reply from JSON: the "tabela_cliente" array becomes a PriceTableClient list, and
 * "status" becomes a boolean.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.PriceTableClient

data class ResponsePriceTableClient(
    @SerializedName("tabela_cliente")
    val tablePriceClient: List<PriceTableClient>,
    @SerializedName("status")
    val status: Boolean
)
