/*
 * Does money arithmetic on Doubles through BigDecimal so that decimal values combine as written,
 * hands discount, increase and rounding to BigDecimalUtils, and formats values as currency text.
 * Each safe operation converts both operands with BigDecimal.valueOf, computes in decimal and
 * converts the result back to Double. nonNullable turns a missing value into zero.
 */
package com.weltalix.prinomex.extensions

import com.weltalix.prinomex.utils.SafeCrashlytics
import com.weltalix.prinomex.utils.financier.BigDecimalUtils
import java.math.BigDecimal
import java.math.MathContext
import java.text.DecimalFormat

/**
 * The rounding rule lives in BigDecimalUtils; this only converts its BigDecimal result back to
 * Double.
 */
fun Double.getRoundedValueAndCorrectDecimalPlaces() = BigDecimalUtils.getRoundedValueAndCorrectDecimalPlaces(this).toDouble()

/**
 * The BigDecimalUtils result is rounded again through getRoundedValueAndCorrectDecimalPlaces
 * before it becomes a Double.
 */
fun Double.calcDiscount(discount: Double): Double {
    return BigDecimalUtils.calcDiscount(this, discount).getRoundedValueAndCorrectDecimalPlaces().toDouble()
}

/**
 * Same path as calcDiscount, but through BigDecimalUtils.calcIncrease.
 */
fun Double.calcIncrease(discount: Double): Double {
    return BigDecimalUtils.calcIncrease(this, discount).getRoundedValueAndCorrectDecimalPlaces().toDouble()
}

/**
 * BigDecimal.valueOf works from the shortest decimal text of each Double, so 0.1.safePlus(0.2)
 * gives 0.3 rather than 0.30000000000000004.
 */
fun Double.safePlus(value: Double): Double {
    return BigDecimal.valueOf(toString().toDouble()).plus(BigDecimal.valueOf(value.toString().toDouble())).toDouble()
}

fun Double.safeMinus(value: Double): Double {
    return BigDecimal.valueOf(toString().toDouble()).minus(BigDecimal.valueOf(value.toString().toDouble())).toDouble()
}

/**
 * The Int is widened to Double, then multiplied on the same decimal path.
 */
fun Double.safeMultiply(value: Int): Double {
    return safeMultiply(value.toDouble())
}

fun Double.safeMultiply(value: Double): Double {
    return BigDecimal.valueOf(toString().toDouble())
        .multiply(BigDecimal.valueOf(value.toString().toDouble())).toDouble()
}

fun Double.safeDivide(value: Double): Double {
    // The result is rounded half-even to 16 significant digits: 1.0 / 3.0 gives 0.3333333333333333.
    // Division by zero throws ArithmeticException.
    return BigDecimal.valueOf(toString().toDouble()).divide(BigDecimal.valueOf(value.toString().toDouble()), MathContext.DECIMAL64).toDouble()
}

fun Double.safeDivide(value: Int): Double {
    // Same precision rule: 10.5 / 4 gives 2.625.
    return BigDecimal.valueOf(toString().toDouble()).divide(BigDecimal.valueOf(value.toLong()), MathContext.DECIMAL64).toDouble()
}

/**
 * A null value counts as 0.0, so sums and products treat it as zero.
 */
fun Double?.nonNullable(): Double {
    return this ?: 0.0
}

/**
 * The pattern adds the "R$ " prefix, groups digits in threes and always shows two decimals,
 * rounding half-even; separators follow the default locale, so 1234.5 gives "R$ 1,234.50" in an
 * English locale.
 */
fun Double.getFormatValue(): String {
    return try {
        DecimalFormat("R$ ###,###,###,##0.00").format(this)
    } catch (e: Exception) {
        SafeCrashlytics.logException(e)
        e.printStackTrace()
        this.toString()
    }
}
