/*
 * Shows a face icon for an order quality. Scores from 0 to 100 are banded by qualityLevelOf into a
 * level from 0 to 4, and setOrderQuality swaps the image inside the inflated layout to the face
 * for that level.
 */
package com.weltalix.prinomex.framework.presentation.externalMenuFragment

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.extensions.setImageDrawableWithContextCompact

/**
 * Inflates its layout into itself on construction, so the face image view exists before any setter
 * runs.
 */
class OrderQualityIndicatorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        inflate(context, R.layout.order_quality_indicator, this)
    }

    /**
     * The level values are what setOrderQuality compares against; a higher level means a better
     * face.
     */
    enum class OrderQuality(val level: Int) {
        GREAT(4), GOOD(3), NORMAL(2), BAD(1), VERY_BAD(0)
    }

    fun setOrderQuality(qualityLevel: Int) {
        val orderStatusImageView = findViewById<ImageView>(R.id.order_status_face)
        // Each level picks the face drawable numbered one higher, so level 4 shows face 5; any
        // other integer matches no branch and leaves the current image as it is.
        when {
            qualityLevel == OrderQuality.GREAT.level -> {
                orderStatusImageView.setImageDrawableWithContextCompact(R.drawable.ic_order_status_face_5_24dp)
            }
            qualityLevel == OrderQuality.GOOD.level -> {
                orderStatusImageView.setImageDrawableWithContextCompact(R.drawable.ic_order_status_face_4_24dp)
            }
            qualityLevel == OrderQuality.NORMAL.level -> {
                orderStatusImageView.setImageDrawableWithContextCompact(R.drawable.ic_order_status_face_3_24dp)
            }
            qualityLevel == OrderQuality.BAD.level -> {
                orderStatusImageView.setImageDrawableWithContextCompact(R.drawable.ic_order_status_face_2_24dp)
            }
            qualityLevel == OrderQuality.VERY_BAD.level -> {
                orderStatusImageView.setImageDrawableWithContextCompact(R.drawable.ic_order_status_face_1_24dp)
            }
        }
    }

    /**
     * Shows the face for a 0-100 score, using the bands of the feedback texts: above 80 great,
     * above 60 good, above 40 normal, above 20 bad, otherwise very bad.
     */
    fun setOrderQualityBigger(valueOrderQuality: Double) = setOrderQuality(qualityLevelOf(valueOrderQuality))

    /**
     * Shows the face one level above the score's; the best level stays the best.
     */
    fun setOrderNextQualityBigger(valueOrderQuality: Double) =
        setOrderQuality(minOf(qualityLevelOf(valueOrderQuality) + 1, OrderQuality.GREAT.level))

    /**
     * Bounds are exclusive: 80.0 gives GOOD (3), 55.0 gives NORMAL (2), and negative values give
     * VERY_BAD (0).
     */
    private fun qualityLevelOf(valueOrderQuality: Double): Int = when {
        valueOrderQuality > 80 -> OrderQuality.GREAT.level
        valueOrderQuality > 60 -> OrderQuality.GOOD.level
        valueOrderQuality > 40 -> OrderQuality.NORMAL.level
        valueOrderQuality > 20 -> OrderQuality.BAD.level
        else -> OrderQuality.VERY_BAD.level
    }
}
