/*
 * Room entity keyed by suggestion order id plus product id, with Gson field names for the JSON;
 * the suggestion order id is excluded from serialization.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["suggestionOrderId", "productId"])
data class SuggestionOrderItem(
    @Expose(serialize = false)
    var suggestionOrderId: String = "",
    @SerializedName("codigo_prod")
    val productId: String,
    @SerializedName("Quantidade")
    val quantity: Int,
    @SerializedName("justificativa")
    val justification: String
)
