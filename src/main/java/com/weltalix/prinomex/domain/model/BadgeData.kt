/*
 * Pairs a visibility flag with a Double value in one immutable record.
 */
package com.weltalix.prinomex.domain.model

data class BadgeData(val isVisible: Boolean, val value: Double)
