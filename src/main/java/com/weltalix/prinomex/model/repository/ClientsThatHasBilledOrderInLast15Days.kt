/*
 * Yields a bound reference to clientsThatHasBilledOrderInLast15Days on the receiver
 * OrderRepository.
 */
package com.weltalix.prinomex.model.repository

@Suppress("NOTHING_TO_INLINE")
internal inline fun OrderRepository.clientsThatHasBilledOrderInLast15DaysRef() = this::clientsThatHasBilledOrderInLast15Days
