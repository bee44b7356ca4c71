/*
 * Holds the parsed reply whose "tabela_cliente" array becomes PriceTableClient models; Gson
 * matches the annotated key, not the property name tablePriceClient.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.PriceTableClient

data class ResponsePriceTableClient(
    @SerializedName("tabela_cliente")
    val tablePriceClient: List<PriceTableClient>,
    @SerializedName("status")
    val status: Boolean
)
