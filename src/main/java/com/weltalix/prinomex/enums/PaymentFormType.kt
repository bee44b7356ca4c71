/*
 * Two-letter payment form ids for credit card and ticket payments.
 */
package com.weltalix.prinomex.enums

enum class PaymentFormType(val paymentFormId: String){
    CREDIT_CARD("CC"),
    TICKET("DP")
}
