/*
 * String codes for how a price table is picked: minimum, maximum or select.
 */
package com.weltalix.prinomex.enums

enum class AppParamsTypePriceTable(val type: String){
    MIN("MINIMO"),
    MAX("MAXIMO"),
    SELECT("SELECIONAR")
}
