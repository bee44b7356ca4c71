/*
 * Gives a Client its maximum available credit limit by passing its available credit, credit limit
 * and tolerance percentage to a CreditLimitUtils that Koin injects.
 */
package com.weltalix.prinomex.extensions

import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.utils.CreditLimitUtils
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Resolved once, when this file is first used, through a temporary KoinComponent, so Koin must be
 * started before the first call.
 */
private val creditLimitUtils: CreditLimitUtils = object : KoinComponent {
    val creditLimitUtils: CreditLimitUtils by inject()
}.creditLimitUtils

fun Client.getMaxAvailableCreditLimit(
) = creditLimitUtils.getMaxAvailableCreditLimit(
    availableCredit,
    creditLimit,
    percentageCreditTolerance
)
