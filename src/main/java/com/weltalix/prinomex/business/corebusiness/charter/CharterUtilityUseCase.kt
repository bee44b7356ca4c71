/*
 * Classifies a Charter by its balance, the day of its expiring date and its delayed days, each
 * check being an independent predicate.
 */
package com.weltalix.prinomex.business.corebusiness.charter

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.domain.model.Charter

class CharterUtilityUseCase {

    /**
     * The exact comparison with 0.0 means a negative balance counts as neither paid nor unpaid.
     */
    fun isCharterHasAlreadyBeenPaid(charter: Charter) =
        charter.charterBalance == 0.0

    fun isCharterWasNotPaid(charter: Charter) =
        charter.charterBalance > 0

    /**
     * Days 1 to 15 fall in the first fortnight, and day 16 onward in the second.
     */
    fun thisCharterIsFromTheFirstFortnight(charter: Charter) =
        DateUtils.getDayOfDateString(charter.expiringDate) < 16

    fun thisCharterIsFromTheSecondFortnight(charter: Charter) =
        DateUtils.getDayOfDateString(charter.expiringDate) >= 16

    fun thisCharterIsDelayed(charter: Charter) =
        charter.delayedDays.toInt() > 0

    fun thisCharterIsOpen(charter: Charter) =
        charter.charterBalance > 0 && charter.delayedDays.toInt() <= 0

}
