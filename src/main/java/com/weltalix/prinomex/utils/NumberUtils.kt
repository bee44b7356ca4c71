package com.weltalix.prinomex.utils

import com.weltalix.prinomex.business.extensions.getRoundedValueAndCorrectDecimalPlaces

fun Double.truncateTo(decimalPlaces: Int) : Double {
    // The number is split on the decimal point of its plain text (no exponent), which does not
    // depend on the locale.
    val getInList = this.getRoundedValueAndCorrectDecimalPlaces().toBigDecimal().toPlainString().split(".")

    if (getInList.size > 1) {
        val fractionChars = getInList[1].toCharArray()
        val readjustInList = fractionChars.filterIndexed { index, _ -> index < decimalPlaces }

        return (getInList[0] + "." + (if (readjustInList.isNotEmpty()) {
            readjustInList.joinToString("")
        } else {
            ""
        })).toDouble().getRoundedValueAndCorrectDecimalPlaces()
    } else {
        // When there is no separator, there is no fractional part to cut, and only rounding is
        // applied.
        return this.getRoundedValueAndCorrectDecimalPlaces()
    }
}
