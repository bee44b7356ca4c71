/*
 * Small Int helpers for null defaults, sign checks and exact multiplication with a Double.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.business.extensions.getRoundedValueAndCorrectDecimalPlaces

import java.math.BigDecimal

/**
 * Multiplies through BigDecimal built from the Double's decimal string, so 3 times 0.1 gives 0.3
 * rather than 0.30000000000000004.
 */
fun Int.safeMultiply(value: Double): Double {
    val thisDecimal: BigDecimal = this.toBigDecimal()
    val valueDecimal: BigDecimal = value.toBigDecimal()
    return thisDecimal.multiply(valueDecimal).toDouble()
}

fun Int.safeMultiplyRounded(value: Double): Double {
    return safeMultiply(value).getRoundedValueAndCorrectDecimalPlaces()
}

fun Int?.nonNullable(): Int {
    return this ?: 0
}

fun Int.isGreaterThanZero(): Boolean {
    return this > 0
}

/**
 * Zero and negatives both give 0, e.g. -1 from indexOf becomes 0.
 */
fun Int.whenNegativeReturnZero(): Int {
    return when (this > 0) {
        true -> this
        else -> 0
    }
}
