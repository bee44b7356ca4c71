/*
 * Room row giving a quantity per escalated, offer, product and subsidiary combination.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity

/**
 * articleId stays outside this composite key.
 */
@Entity(primaryKeys = ["escalatedId", "offerId", "productId", "subsidiaryId"])
data class EscalatedActivator(
    val escalatedId: String,
    val offerId: String,
    val productId: String,
    val articleId: String,
    val subsidiaryId: String,
    val quantity: Int
)
