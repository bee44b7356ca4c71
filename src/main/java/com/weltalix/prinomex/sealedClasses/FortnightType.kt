/*
 * Closed set of three fortnight choices, each a singleton whose toString gives a fixed upper-case
 * label.
 */
package com.weltalix.prinomex.sealedClasses

import java.io.Serializable

/**
 * Serializable, so a value can go through Java serialization.
 */
sealed class FortnightType : Serializable {
    object CurrentFortnight : FortnightType() {
        override fun toString(): String {
            return "CURRENT_FORTNIGHT"
        }
    }

    object PreviousFortnight : FortnightType() {
        override fun toString(): String {
            return "PREVIOUS_FORTNIGHT"
        }
    }

    object None : FortnightType() {
        override fun toString(): String {
            return "NONE"
        }
    }
}
