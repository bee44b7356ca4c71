/*
 * Extension helpers for ProgressBar: one animates the progress value, the others recolor the
 * indeterminate drawable through the compat path that matches the running API level. Only the
 * indeterminate drawable is tinted; the determinate progress drawable keeps its colors.
 */
package com.weltalix.prinomex.framework.extensions

import android.animation.ObjectAnimator
import android.os.Build
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.weltalix.prinomex.R

fun ProgressBar.setOfferPercentage(offerPercentage: Int) {
    // ObjectAnimator calls setProgress through the "progress" property name, moving from the
    // current value to offerPercentage over 500 ms.
    ObjectAnimator.ofInt(this, "progress", offerPercentage)
        .setDuration(500).start()
}

fun ProgressBar.setAccentColorInProgress() {
    setColorInProgress(R.color.colorAccent)
}

fun ProgressBar.setColorInProgress(resColor: Int) {
    // Below API 21 the drawable is tinted through a DrawableCompat wrapper and then unwrapped
    // back. Newer versions get an SRC_IN filter, which keeps the drawable's shape and alpha and
    // replaces its color.
    if (Build.VERSION.SDK_INT < 21) {
        val drawableProgress = DrawableCompat.wrap(this.indeterminateDrawable)
        DrawableCompat.setTint(drawableProgress, ContextCompat.getColor(context, resColor))
        indeterminateDrawable = DrawableCompat.unwrap(drawableProgress)
    } else
        indeterminateDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(context, resColor), BlendModeCompat.SRC_IN
        )
}
