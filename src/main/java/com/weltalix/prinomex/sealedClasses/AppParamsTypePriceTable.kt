/*
 * Fixed set of price table type values, each object holding one string constant.
 */
package com.weltalix.prinomex.sealedClasses

sealed class AppParamsTypePriceTable(val type: String) {

    object Min: AppParamsTypePriceTable("MINIMO")

    object Max: AppParamsTypePriceTable("MAXIMO")

    object Select: AppParamsTypePriceTable("SELECIONAR")

}
