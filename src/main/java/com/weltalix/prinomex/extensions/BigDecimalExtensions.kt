/*
 * Rounds a BigDecimal and sets its decimal places by delegating to BigDecimalUtils.
 */
package com.weltalix.prinomex.extensions

import com.weltalix.prinomex.utils.financier.BigDecimalUtils

import java.math.BigDecimal

fun BigDecimal.getRoundedValueAndCorrectDecimalPlaces(): BigDecimal =
    BigDecimalUtils.getRoundedValueAndCorrectDecimalPlaces(this)
