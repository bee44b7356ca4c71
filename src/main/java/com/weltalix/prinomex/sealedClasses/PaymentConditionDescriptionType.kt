/*
 * Lowercase, accented description that marks a subsidized payment condition.
 */
package com.weltalix.prinomex.sealedClasses

sealed class PaymentConditionDescriptionType(val description: String) {
    object Subsidized : PaymentConditionDescriptionType("bonificação")
}
