/*
 * Models one escalated entry Gson reads for an article in a subsidiary, with start and end dates
 * kept as raw strings, an integer limit and a list of activators.
 */
package com.weltalix.prinomex.data.remote.response

import com.google.gson.annotations.SerializedName

data class ResponseEscalated(
    @SerializedName("idEscalonado")
    val escalatedId: String,
    @SerializedName("filial")
    val subsidiaryId: String,
    @SerializedName("artigo")
    val articleId: String,
    @SerializedName("dataInicio")
    val validStartDate: String,
    @SerializedName("dataFinal")
    val validEndDate: String,
    @SerializedName("limite")
    val limited: Int,
    @SerializedName("status_escalonado")
    val statusEscalated: String,
    @SerializedName("ativadores")
    val activators: List<ResponseEscalatedActivator> = listOf()
)
