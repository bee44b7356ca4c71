/*
 * Holds one Gson-mapped entry: grouping, subsidiary and article strings, start and end dates, and
 * its EscalatedRangeProduct list under "lista".
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.EscalatedRangeProduct

/**
 * Dates stay raw strings, so any comparison must parse them first; every property is var.
 */
data class ResponseEscalatedProductValue(
    @SerializedName("agrupamento")
    var grouping: String,
    @SerializedName("filial")
    var subsidiaryId: String,
    @SerializedName("artigo")
    var article: String,
    @SerializedName("dataInicio")
    var validStartDate: String,
    @SerializedName("dataFinal")
    var validEndDate: String,
    @SerializedName("lista")
    var discountListRangeProduct: List<EscalatedRangeProduct>
)
