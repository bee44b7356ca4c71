/*
 * Decodes one reply carrying three arrays, "escalonado", "produto_escalonado" and
 * "faixa_escalonado", into Escalated, EscalatedProduct and EscalatedRangeProduct lists, with a
 * status flag.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.Escalated
import com.weltalix.prinomex.model.EscalatedProduct
import com.weltalix.prinomex.model.EscalatedRangeProduct

/**
 * Gson fills each property by its key, so the order of keys in the JSON does not matter.
 */
data class ResponseEscalatedProduct (
    @SerializedName("escalonado")
    val escalatedList: List<Escalated>,
    @SerializedName("produto_escalonado")
    val escalatedProductList: List<EscalatedProduct>,
    @SerializedName("faixa_escalonado")
    val escalatedRangeProductList: List<EscalatedRangeProduct>,
    @SerializedName("status")
    val status: Boolean
)
