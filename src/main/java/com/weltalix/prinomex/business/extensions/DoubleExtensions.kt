/*
 * Double arithmetic and formatting helpers that build BigDecimal from each value's string form, so
 * decimal literals combine cleanly, e.g. 0.1 safePlus 0.2 gives 0.3 rather than
 * 0.30000000000000004. Discount and increase results are rounded again after conversion back to
 * Double. The two properties at the end expose formatting and rounding as getters.
 */
package com.weltalix.prinomex.business.extensions

import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.financier.BigDecimalUtils

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormat

fun Double.getRoundedValueAndCorrectDecimalPlaces(): Double {
    return BigDecimalUtils.getRoundedValueAndCorrectDecimalPlaces(this).toDouble()
}

fun Double.calcDiscount(discount: Double): Double {
    return BigDecimalUtils.calcDiscount(this, discount).toDouble()
        .getRoundedValueAndCorrectDecimalPlaces()
}

fun Double.calcIncrease(discount: Double): Double {
    return BigDecimalUtils.calcIncrease(this, discount).toDouble()
        .getRoundedValueAndCorrectDecimalPlaces()
}

infix fun Double.safePlus(value: Double): Double {
    // Exponent strings such as 1.0E10 parse fine, but NaN or infinite operands make the BigDecimal
    // constructor throw NumberFormatException.
    return BigDecimal(toString()).add(BigDecimal(value.toString())).toDouble()
}

infix fun Double.safeMinus(value: Double): Double {
    return BigDecimal(toString()).minus(BigDecimal(value.toString())).toDouble()
}

infix fun Double.safeMultiply(value: Int): Double {
    return safeMultiply(value.toDouble())
}

infix fun Double.safeMultiply(value: Double): Double {
    return BigDecimal(toString()).multiply(BigDecimal(value.toString())).toDouble()
}

infix fun Double.safeDivide(value: Double): Double {
    // Result is rounded to 16 significant digits, e.g. 1.0 safeDivide 3.0 gives 0.3333333333333333. A zero
    // divisor throws ArithmeticException.
    return BigDecimal(toString()).divide(BigDecimal(value.toString()), MathContext.DECIMAL64).toDouble()
}

infix fun Double.safeDivide(value: Int): Double {
    // Same precision rule: 10.0 safeDivide 4 gives 2.5; 1.0
    // safeDivide 3 gives 0.3333333333333333.
    return BigDecimal(toString()).divide(
        BigDecimal.valueOf(value.toLong()),
        MathContext.DECIMAL64
    ).toDouble()
}

fun Double?.nonNullable(): Double {
    return this ?: 0.0
}


fun Double.getFormatValue(): String {
    return try {
        // Separators follow the default locale; in an en-US locale 1234.5 gives R$ 1,234.50.
        val decimal = DecimalFormat("R$ ###,###,###,##0.00")
        decimal.format(this)
    } catch (ex: Exception) {
        SafeCrashlytics.logException(ex)
        ex.printStackTrace()
        this.toString()
    }
}

/**
 * Rounds up any positive fraction (2.1 gives 3, 2.0 gives 2), while -2.5 gives -2 because its
 * difference is negative.
 */
fun Double.roundToNextIntWhenExistsDecimalPlaces(): Int {
    val intValue = toInt().toDouble()
    return if (minus(intValue) > 0) toInt() + 1 else toInt()
}

val Double.formatValue: String
    /**
     * JvmName avoids a JVM signature clash with the getFormatValue function above.
     */
    @JvmName("formatValueOf") get() = getFormatValue()

val Double.roundedValueAndCorrectDecimalPlaces: Double
    @JvmName("roundedValueAndCorrectDecimalPlacesOf") get() = getRoundedValueAndCorrectDecimalPlaces()
