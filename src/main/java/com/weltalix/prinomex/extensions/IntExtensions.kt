/*
 * Integer-by-double multiplication done in BigDecimal to avoid binary rounding noise, plus a
 * helper that turns null Ints into 0.
 */
package com.weltalix.prinomex.extensions

import java.math.BigDecimal

fun Int.safeMultiply(value: Double): Double {
    val absQuantityCount: BigDecimal = BigDecimal.valueOf(this.toLong())
    // Going through toString keeps the double's short decimal form, so 3 * 0.1 gives 0.3 instead
    // of 0.30000000000000004.
    val absPriceValue = BigDecimal(value.toString())
    return absQuantityCount.multiply(absPriceValue).toDouble()
}

fun Int.safeMultiplyRounded(value: Double): Double {
    return getRoundedValueAndCorrectDecimalPlaces(safeMultiply(value))
}

fun Int?.nonNullable(): Int {
    return this ?: 0
}
