/*
 * Tints a floating action button's background with one color resource, resolved against the
 * button's context into a single-state ColorStateList.
 */
package com.weltalix.prinomex.framework.extensions

import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton

fun FloatingActionButton.setTintColorCustomFloatingButton(@ColorRes colorRes: Int) {
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
}
