/*
 * Maps a suggested-order JSON object onto Kotlin properties, each bound to the JSON key named in
 * its SerializedName annotation.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.SuggestionOrderItem

/**
 * The items use the domain SuggestionOrderItem model rather than a separate response class.
 */
data class ResponseSuggestionOrder(
    @SerializedName("filial")
    val filial: String,
    @SerializedName("Codigo_Cliente")
    val clientId: String,
    @SerializedName("Codigo_vend")
    val vendId: String,
    @SerializedName("Codigo_GA")
    val ga: String,
    @SerializedName("Data_valid")
    val dataValid: String,
    @SerializedName("Itens")
    val items: List<SuggestionOrderItem>
)
