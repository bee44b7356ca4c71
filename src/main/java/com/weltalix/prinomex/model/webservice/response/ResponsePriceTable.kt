/*
 * Carries PriceTable entries decoded from the key tabela_preco and a status flag, both read-only
 * vals.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.PriceTable

data class ResponsePriceTable(

    @SerializedName("tabela_preco")
    val tablePrice: List<PriceTable>,

    @SerializedName("status")
    val status: Boolean
)
