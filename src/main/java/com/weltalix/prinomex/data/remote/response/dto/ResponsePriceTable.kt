/*
 * Holds the parsed reply whose "tabela_preco" array becomes PriceTable models, with the server's
 * "status" flag kept read-only beside it.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.PriceTable

data class ResponsePriceTable(
    @SerializedName("tabela_preco")
    val tablePrice: List<PriceTable>,
    @SerializedName("status")
    val status: Boolean
    )
