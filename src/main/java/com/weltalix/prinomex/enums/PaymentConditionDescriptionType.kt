/*
 * Holds the lowercase description text that marks a subsidized payment condition.
 */
package com.weltalix.prinomex.enums

enum class PaymentConditionDescriptionType(val description: String){
    SUBSIDIZED("bonificação")
}
