/*
 * A LinearLayout that inflates the order quality layout into itself and shows one of five face
 * icons chosen from a numeric level, 0 for worst up to 4 for best.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.setImageDrawableWithContextCompact

class OrderQualityIndicatorView : LinearLayout {

    /**
     * Takes an attribute set, as layout inflation requires, and adds the face image to this view
     * at once.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        inflate(context, R.layout.order_quality_indicator, this)
    }

    /**
     * Matches the level against the enum: 3 shows face 4, while a level outside 0 to 4 matches no
     * branch and leaves the current image unchanged.
     */
    fun setOrderQuality(qualityLevel: Int) {
        findViewById<ImageView>(R.id.order_status_face).apply {
            when (qualityLevel) {
                OrderQuality.GREAT.level -> {
                    setImageDrawableWithContextCompact(R.drawable.ic_order_status_face_5_24dp)
                }
                OrderQuality.GOOD.level -> {
                    setImageDrawableWithContextCompact(R.drawable.ic_order_status_face_4_24dp)
                }
                OrderQuality.NORMAL.level -> {
                    setImageDrawableWithContextCompact(R.drawable.ic_order_status_face_3_24dp)
                }
                OrderQuality.BAD.level -> {
                    setImageDrawableWithContextCompact(R.drawable.ic_order_status_face_2_24dp)
                }
                OrderQuality.VERY_BAD.level -> {
                    setImageDrawableWithContextCompact(R.drawable.ic_order_status_face_1_24dp)
                }
            }
        }
    }

    /**
     * Each level picks the face drawable numbered one above it, so 0 maps to face 1.
     */
    enum class OrderQuality(
        val level: Int
    ) {
        GREAT(level = 4),
        GOOD(level = 3),
        NORMAL(level = 2),
        BAD(level = 1),
        VERY_BAD(level = 0)
    }
}
