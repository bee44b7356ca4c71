/*
 * Rounds BigDecimal or Double values to two decimal places with HALF_EVEN rounding, and raises or
 * lowers a value by a percentage computed in calcPercentage.
 */
package com.weltalix.prinomex.utils.financier

import java.math.BigDecimal
import java.math.RoundingMode

/**
 *  BigDecimal Utils
 *  Responsável apoiar cálculos com valores e demais operadores numéricos
 * */
object BigDecimalUtils {

    private var numberOfDecimalPlaces = 2
    private val defaultRoundingMode = RoundingMode.HALF_EVEN

    fun getRoundedValueAndCorrectDecimalPlaces(value: BigDecimal): BigDecimal {
        return value.setScale(numberOfDecimalPlaces, defaultRoundingMode)
    }

    fun getRoundedValueAndCorrectDecimalPlaces(value: Double): BigDecimal {
        // BigDecimal(Double) keeps the exact binary value, so 0.1 becomes 0.1000000000000000055…
        // before it is rounded to 0.10.
        return getRoundedValueAndCorrectDecimalPlaces(BigDecimal(value))
    }

    private fun calcPercentage(value: Double, percentage: Double): BigDecimal {

        // Going through toString keeps the short decimal form, so 0.1 stays 0.1.
        val valueBigDecimal = value.toString().toBigDecimal()
        val percentageBigDecimal = percentage.toString().toBigDecimal()
        val divisor = BigDecimal.valueOf(100)

        // Dividing by 100 always terminates, so no rounding mode is needed; 19.99 at 12.5 gives
        // 2.49875, which is left unrounded.
        return valueBigDecimal.multiply(percentageBigDecimal).divide(divisor)
    }

    fun calcIncrease(value: Double, percentage: Double): BigDecimal {

        return value.toString().toBigDecimal().add(calcPercentage(value, percentage))
    }

    fun calcDiscount(value: Double, percentage: Double): BigDecimal {

        return value.toString().toBigDecimal().subtract(calcPercentage(value, percentage))
    }
}
