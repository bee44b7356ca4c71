/*
 * Classifies a charter: a positive balance is DELAYED when delayedDays is above 0, otherwise
 * PENDING; a zero or negative balance is CLOSED.
 */
package com.weltalix.prinomex.usecases

import com.weltalix.prinomex.enums.CharterStates
import com.weltalix.prinomex.model.Charter

class CheckCharterStateUseCase {
    fun getCharterState(charter: Charter): CharterStates {
        // For example, 3 delayed days with balance 50 is DELAYED, while balance 0 is CLOSED
        // whatever the delay.
        return if (charter.delayedDays.toInt() > 0 && charter.charterBalance > 0) {
            CharterStates.DELAYED
        } else if (charter.delayedDays.toInt() <= 0 && charter.charterBalance > 0) {
            CharterStates.PENDING
        } else {
            CharterStates.CLOSED
        }
    }
}
