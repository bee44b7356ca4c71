/*
 * Holds the lower and upper percentage bounds for the special use case, both zero.
 */
package com.weltalix.prinomex.domain.usecase.special

/**
 * Percentages read by SpecialUseCase.projectDiscounts, which nothing calls; the code gives no value
 * for them.
 */
object Constants {
    const val minPercent = 0.0
    const val maxPercent = 0.0
}
