/*
 * Yields a bound reference to recentClientWith30DayBilledOrders on the receiver OrderRepository.
 */
package com.weltalix.prinomex.model.repository

@Suppress("NOTHING_TO_INLINE")
internal inline fun OrderRepository.recentClientWith30DayBilledOrdersRef() = this::recentClientWith30DayBilledOrders
