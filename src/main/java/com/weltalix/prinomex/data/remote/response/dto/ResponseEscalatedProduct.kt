/*
 * Gson fills three lists from one reply: "escalonado" as Escalated, "produto_escalonado" as
 * EscalatedProduct and "faixa_escalonado" as EscalatedRangeProduct, plus a boolean "status".
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.Escalated
import com.weltalix.prinomex.domain.model.EscalatedProduct
import com.weltalix.prinomex.domain.model.EscalatedRangeProduct

/**
 * Nothing here links the three lists to each other; each stays an independent array.
 */
data class ResponseEscalatedProduct(
    @SerializedName("escalonado")
    val escalatedList: List<Escalated>,
    @SerializedName("produto_escalonado")
    val escalatedProductList: List<EscalatedProduct>,
    @SerializedName("faixa_escalonado")
    val escalatedRangeProductList: List<EscalatedRangeProduct>,
    @SerializedName("status")
    val status: Boolean
)
