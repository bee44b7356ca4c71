/*
 * Payment forms keyed by their identifier string: card, ticket or Pix.
 */
package com.weltalix.prinomex.sealedClasses

sealed class PaymentFormType(val paymentFormId: String) {
    object CreditCard : PaymentFormType("CC")
    object Ticket : PaymentFormType("DP")
    object Pix : PaymentFormType("PIX")
}
