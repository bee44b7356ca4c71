/*
 * Classifies a charter from its balance and delayed days. A positive balance with positive
 * delayedDays is Delayed, any other positive balance is Pending, and a zero or negative balance is
 * Closed.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.domain.model.Charter
import com.weltalix.prinomex.sealedClasses.CharterStates

class CheckCharterStateBusiness() {
    fun getCharterState(charter: Charter): CharterStates {
        return if (charter.delayedDays.toInt() > 0 && charter.charterBalance > 0) {
            CharterStates.Delayed
        } else if (charter.delayedDays.toInt() <= 0 && charter.charterBalance > 0) {
            CharterStates.Pending
        } else {
            CharterStates.Closed
        }
    }
}
