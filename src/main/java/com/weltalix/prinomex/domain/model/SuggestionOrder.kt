/*
 * Room row of suggestion-order header strings.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity

/**
 * Keyed only by suggestionOrderId; dataValid is kept as a String.
 */
@Entity(primaryKeys = ["suggestionOrderId"])
data class SuggestionOrder(
    val suggestionOrderId: String,
    val filial: String,
    val clientId: String,
    val vendId: String,
    val ga: String,
    val dataValid: String
)
