/*
 * Two-digit company codes are kept as strings so their leading zero is kept.
 */
package com.weltalix.prinomex.enums

enum class Companies(val cod: String){
    DAG("02"),
    MERCHANT("04")
}
