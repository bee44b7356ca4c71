/*
 * Company objects pairing a two-digit code in cod with a display name returned by toString.
 */
package com.weltalix.prinomex.sealedClasses

sealed class Companies(val cod: String) {

    object Dag: Companies("02") {
        override fun toString(): String {
            return "Dag"
        }
    }

    object Merchant: Companies("04") {
        override fun toString(): String {
            return "Merchant"
        }
    }

}
