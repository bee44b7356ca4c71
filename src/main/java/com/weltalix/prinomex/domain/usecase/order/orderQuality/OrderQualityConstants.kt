/*
 * Holds compile-time constants for rating an order's quality. Five factors (segments, amount,
 * exclusive, group, innovation) each get a SIZE value and ascending thresholds, followed by shared
 * cut-offs and score levels.
 */
package com.weltalix.prinomex.domain.usecase.order.orderQuality

object OrderQualityConstants {
    /**
     * The five SIZE values add up to 10 (3.5 + 2.5 + 2 + 1 + 1).
     */
    const val SEGMENTS_SIZE = 3.5
    const val SEGMENTS_BAD = 5.0
    const val SEGMENTS_GOOD = 7.0
    const val SEGMENTS_GREAT = 8.0
    const val SEGMENTS_NORMAL = 6.0
    const val SEGMENTS_VERY_BAD = 4.0

    const val AMOUNT_SIZE = 2.5
    const val AMOUNT_BAD = 250.0
    const val AMOUNT_GOOD = 500.0
    const val AMOUNT_GREAT = 1000.0
    const val AMOUNT_NORMAL = 350.0

    const val EXCLUSSIVE_SIZE = 2
    const val EXCLUSIVE_BAD = 1.0
    const val EXCLUSIVE_GOOD = 20.0
    const val EXCLUSIVE_GREAT = 25.0
    const val EXCLUSIVE_NORMAL = 15.0

    const val GROUP_SIZE = 1
    const val GROUP_BAD = 4.0
    const val GROUP_GOOD = 6.0
    const val GROUP_GREAT = 7.0
    const val GROUP_NORMAL = 5.0

    const val INOVATION_SIZE = 1
    const val INNOVATION_BAD = 1.0
    const val INNOVATION_GOOD = 3.0
    const val INNOVATION_GREAT = 4.0
    const val INNOVATION_NORMAL = 2.0


    /**
     * The cut-offs step by 20 from 20 to 80, while the score levels run 1, 3, 5, 7 and 10.
     */
    const val BAD = 20
    const val GOOD = 60
    const val NORMAL = 40
    const val GREAT = 80
    const val VERY_BAD_SCORE = 1
    const val BAD_SCORE = 3
    const val GOOD_SCORE = 7
    const val NORMAL_SCORE = 5
    const val GREAT_SCORE = 10
}
