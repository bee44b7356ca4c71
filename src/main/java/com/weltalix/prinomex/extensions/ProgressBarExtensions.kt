/*
 * Extensions that animate a ProgressBar's progress and recolour its indeterminate drawable from a
 * colour resource, choosing a tinting path by API level.
 */
package com.weltalix.prinomex.extensions

import android.animation.ObjectAnimator
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.weltalix.prinomex.R

fun ProgressBar.setOfferPercentage(offerPercentage: Int) {
    // ObjectAnimator drives the progress setter from its current value to offerPercentage over 500
    // ms.
    ObjectAnimator.ofInt(this, "progress", offerPercentage).setDuration(500).start()
}

fun ProgressBar.setAccentColorInProgress() {
    setColorInProgress(R.color.colorAccent)
}

/**
 * Define a cor do progressBar
 */
fun ProgressBar.setColorInProgress(resColor: Int) {
    val version = android.os.Build.VERSION.SDK_INT

    // Below Lollipop the drawable is wrapped so DrawableCompat can tint it, then unwrapped and
    // reassigned; from Lollipop on, a SRC_IN colour filter keeps the drawable's shape and replaces
    // its colours.
    if (version < android.os.Build.VERSION_CODES.LOLLIPOP) {

        val originalDrawable = indeterminateDrawable
        val drawable = DrawableCompat.wrap(originalDrawable)
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, resColor))
        indeterminateDrawable = DrawableCompat.unwrap(drawable)
    } else {
        indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(context, resColor),
                BlendModeCompat.SRC_IN
            )
    }
}
