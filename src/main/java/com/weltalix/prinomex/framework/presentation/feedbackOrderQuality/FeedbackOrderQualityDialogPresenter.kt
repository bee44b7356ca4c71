/*
 * Thin suspending presenter: each of its five methods passes the order quality value unchanged to
 * the same-named method on FeedbackOrderQualityUseCase and returns that result, so all computation
 * lives in the use case. Group and segment levels come back as Int, the other three as Double.
 * Every method suspends, so callers must run them from a coroutine.
 */
package com.weltalix.prinomex.framework.presentation.feedbackOrderQuality

import com.weltalix.prinomex.domain.usecase.order.orderQuality.FeedbackOrderQualityUseCase

class FeedbackOrderQualityDialogPresenter(
    private val feedbackOrderQualityUseCase: FeedbackOrderQualityUseCase
) {

    suspend fun calculateNextExclusiveLevel(valueOrderQuality: Double): Double =
        feedbackOrderQualityUseCase.calculateNextExclusiveLevel(valueOrderQuality)

    suspend fun calculateNextGroupLevel(valueOrderQuality: Double): Int =
        feedbackOrderQualityUseCase.calculateNextGroupLevel(valueOrderQuality)

    suspend fun calculateNextSegmentLevel(valueOrderQuality: Double): Int =
        feedbackOrderQualityUseCase.calculateNextSegmentLevel(valueOrderQuality)

    suspend fun calculateNextInnovationLevel(valueOrderQuality: Double): Double =
        feedbackOrderQualityUseCase.calculateNextInnovationLevel(valueOrderQuality)

    suspend fun calculateNextTotalAmountValueLevel(valueOrderQuality: Double): Double =
        feedbackOrderQualityUseCase.calculateNextTotalAmountValueLevel(valueOrderQuality)
}
