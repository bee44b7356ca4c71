package com.weltalix.prinomex.utils

import com.weltalix.prinomex.business.extensions.getRoundedValueAndCorrectDecimalPlaces
import java.text.DecimalFormatSymbols

fun Double.truncateTo(decimalPlaces: Int) : Double {
    // The number is split on the current locale's decimal separator, so the format of the string
    // depends on the locale.
    val getInList = this.getRoundedValueAndCorrectDecimalPlaces().toString().split("${DecimalFormatSymbols.getInstance().decimalSeparator}")

    if (getInList.size > 1) {
        val readjustInList = getInList[1].toCharArray()
        readjustInList.dropLastWhile { readjustInList.indexOf(it) > decimalPlaces - 1 }

        return (getInList[0] + DecimalFormatSymbols.getInstance().decimalSeparator + (if (readjustInList.isNotEmpty()) {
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
