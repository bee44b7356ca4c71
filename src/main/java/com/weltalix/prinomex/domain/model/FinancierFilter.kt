/*
 * Groups eleven independent boolean filter flags, each defaulting to false, so a default instance
 * has every filter off. Because it is a data class, copy can switch single flags.
 */
package com.weltalix.prinomex.domain.model

data class FinancierFilter(
    val openTitle: Boolean = false,
    val paidTitle: Boolean = false,
    val delayedTitle: Boolean = false,
    val next5Days: Boolean = false,
    val next15Days: Boolean = false,
    val next30Days: Boolean = false,
    val moreThan30Days: Boolean = false,
    val dagOrigin: Boolean = false,
    val merchantOrigin: Boolean = false,
    val storeOrigin: Boolean = false,
    val fromCustomerApp: Boolean = false
)
