/*
 * Holds one escalated-price entry as Gson builds it from the web service response, binding each
 * JSON key named in SerializedName to its property.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.EscalatedRangeProduct

/**
 * Start and end dates stay raw strings, with no parsing or range check here.
 */
data class ResponseEscalatedProductValue(
            @SerializedName("agrupamento") var grouping: String,
            @SerializedName("filial") var subsidiaryId: String,
            @SerializedName("artigo") var article: String,
            @SerializedName("dataInicio") var validStartDate: String,
            @SerializedName("dataFinal") var validEndDate: String,
            @SerializedName("lista") var discountListRangeProduct: List<EscalatedRangeProduct>
)
