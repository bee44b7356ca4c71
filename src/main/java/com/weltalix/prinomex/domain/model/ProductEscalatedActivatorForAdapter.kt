/*
 * Pairs a Product with escalated keys and an isActivator flag, without Room persistence.
 */
package com.weltalix.prinomex.domain.model

data class ProductEscalatedActivatorForAdapter(
    val product: Product,
    val isActivator: Boolean,
    val escalatedId: String,
    val productId: String,
    val articleId: String,
    val subsidiaryId: String
)
