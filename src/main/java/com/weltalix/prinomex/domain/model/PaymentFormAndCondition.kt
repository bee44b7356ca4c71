/*
 * Pairs one payment form with one payment condition as a single value.
 */
package com.weltalix.prinomex.domain.model

data class PaymentFormAndCondition(
    var paymentForm: PaymentForm,
    var paymentCondition: PaymentCondition
)
