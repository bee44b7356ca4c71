/*
 * Sorts charters into pending, delayed and closed by outstanding charterBalance and delayedDays. A
 * charter with a balance at or below zero but positive delayedDays passes none of the three
 * filters.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.domain.model.CharterPresentation

/**
 * Pending means money is still owed and delayedDays is zero or negative, e.g. balance 50 with
 * delayedDays 0.
 */
fun List<CharterPresentation>.filterCharterPendingList(): List<CharterPresentation> {
    return filter {
        val balance = it.charterData.charter.charterBalance
        balance > 0 && it.charterData.charter.delayedDays.toInt() <= 0
    }
}

fun List<CharterPresentation>.filterByCharterDelayedList(): List<CharterPresentation> {
    return filter {
        val balance = it.charterData.charter.charterBalance
        balance > 0 && it.charterData.charter.delayedDays.toInt() > 0
    }
}

fun List<CharterPresentation>.filterCharterClosedList(): List<CharterPresentation> {
    return filter {
        val balance = it.charterData.charter.charterBalance
        balance <= 0 && it.charterData.charter.delayedDays.toInt() <= 0
    }
}
