/*
 * Double arithmetic and currency formatting helpers. The arithmetic goes through BigDecimal built
 * from each Double's decimal text, and discount and increase results are then rounded by
 * BigDecimalUtils.
 */
package com.weltalix.prinomex.framework.extensions

import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.financier.BigDecimalUtils
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormat

fun Double.getRoundedValueAndCorrectDecimalPlaces() = BigDecimalUtils
    .getRoundedValueAndCorrectDecimalPlaces(this).toDouble()

fun Double.calcDiscount(discount: Double): Double =
    BigDecimalUtils.calcDiscount(this, discount)
        .toDouble()
        .getRoundedValueAndCorrectDecimalPlaces()

fun Double.calcIncrease(discount: Double): Double =
    BigDecimalUtils.calcIncrease(this, discount).toDouble()
        .getRoundedValueAndCorrectDecimalPlaces()

/**
 * Because both operands become BigDecimal from their decimal text, 0.3.safeMinus(0.1) gives 0.2,
 * where plain subtraction gives 0.19999999999999998.
 */
fun Double.safeMinus(value: Double) =
    (this.toBigDecimal() - value.toBigDecimal()).toDouble()

fun Double.safeMultiply(value: Int) = this.safeMultiply(value.toDouble())
fun Double.safeMultiply(value: Double) =
    (this.toBigDecimal() * value.toBigDecimal()).toDouble()

/**
 * The result is rounded half-even to DECIMAL128 precision; dividing by zero throws
 * ArithmeticException.
 */
fun Double.safeDivide(value: Double) =
    this.toBigDecimal().divide(value.toBigDecimal(), MathContext.DECIMAL128).toDouble()

fun Double?.nonNullable(): Double = this ?: 0.0

/**
 * The pattern always shows grouping and two decimals, with separators taken from the default
 * locale. If formatting fails, the error is logged and plain toString is returned.
 */
fun Double.getFormatValue(): String = try {
    DecimalFormat("R$ ###,###,###,##0.00").format(this)
} catch (e: Exception) {
    SafeCrashlytics.logException(e)
    e.printStackTrace()
    this.toString()
}

/**
 * Acts as a ceiling within Int range: 2.3 truncates to 2 and the remainder 0.3 is positive, giving
 * 3, while 2.0 stays 2.
 */
fun Double.roundToNextIntWhenExistsDecimalPlaces() =
    this.toInt().run { if (this@roundToNextIntWhenExistsDecimalPlaces - this > 0.0) plus(1) else this }

/**
 * Rounds half-up at the given scale, so 2.345 becomes 2.35 by default.
 */
fun Double.roundToUp(newScale: Int = 2): Double =
    this.toBigDecimal().setScale(newScale, RoundingMode.HALF_UP).toDouble()

fun Double?.notNull(): Double =
    try {
        this ?: 0.0
    } catch (e: Exception) {
        SafeCrashlytics.logException(e)
        0.0
    }

fun Long?.notNull(valueAux: Long = 0): Long =
    try {
        this ?: valueAux
    } catch (e: Exception) {
        SafeCrashlytics.logException(e)
        valueAux
    }
