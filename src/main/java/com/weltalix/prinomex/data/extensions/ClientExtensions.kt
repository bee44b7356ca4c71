/*
 * Works out a client's maximum available credit by passing its availableCredit and
 * percentageCreditTolerance, together with an order total, to a CreditLimitUtils obtained from
 * Koin.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.framework.presentation.clientView.CreditLimitUtils

import org.koin.core.KoinComponent
import org.koin.core.inject

fun Client.getMaxAvailableCreditLimit(totalOrdersPriceOnlyStatusIsLessThanReleasedForBilling: Double): Double {
    return creditLimitUtils.getMaxAvailableCreditLimit(
        availableCredit =  availableCredit,
        totalOrdersPriceOnlyStatusIsLessThanReleasedForBilling = totalOrdersPriceOnlyStatusIsLessThanReleasedForBilling,
        percentageCreditTolerance = percentageCreditTolerance
    )
}

/**
 * This top-level initializer reads the lazy inject delegate immediately, so Koin must be started
 * before the first call into this file; the resolved instance is then held for the life of the
 * process.
 */
private val creditLimitUtils: CreditLimitUtils = object : KoinComponent {
    val creditLimitUtils: CreditLimitUtils by inject()
}.creditLimitUtils
