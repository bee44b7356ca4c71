/*
 * Calls BigDecimalUtils' rounding and decimal-place correction on this BigDecimal, as an
 * extension.
 */
package com.weltalix.prinomex.utils.extensions

import com.weltalix.prinomex.utils.financier.BigDecimalUtils
import java.math.BigDecimal

fun BigDecimal.getRoundedValueAndCorrectDecimalPlaces() =
    BigDecimalUtils.getRoundedValueAndCorrectDecimalPlaces(
        this
    )
