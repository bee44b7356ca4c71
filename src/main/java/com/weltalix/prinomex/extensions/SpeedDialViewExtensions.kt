/*
 * Recolors every action item of a SpeedDialView by walking its child views by position: it tints
 * each label's text from a color resource, sets each mini FAB's background tint from a color
 * resource, and applies a plain color int to the FAB icon as a color filter. Any exception while
 * walking the tree is printed and swallowed, so the call never throws.
 */
package com.weltalix.prinomex.extensions

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.leinardi.android.speeddial.SpeedDialView

fun SpeedDialView.setColors(
    @ColorRes resColorBackgroundFAB: Int,
    colorIconFAB: Int = Color.WHITE,
    @ColorRes resColorTextLabel: Int = android.R.color.black
) {
    try {
        actionItems.forEachIndexed { i, _ ->
            // Each action item is a wrapper holding the label container (child 0) and the FAB (child 1)
            val fabLabelWrapperLayout: ViewGroup? = getChildAt(i) as? ViewGroup
            val fabLabelViewGroup: ViewGroup? = fabLabelWrapperLayout?.getChildAt(0) as? ViewGroup
            val fabLabelText: AppCompatTextView? = fabLabelViewGroup?.getChildAt(0) as? AppCompatTextView

            fabLabelText?.setTextColor(ContextCompat.getColor(context, resColorTextLabel))

            // Safe casts mean a child of an unexpected type is skipped silently rather than
            // failing.
            val fab = fabLabelWrapperLayout?.getChildAt(1) as? FloatingActionButton
            fab?.run {
                backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, resColorBackgroundFAB))
                setColorFilter(colorIconFAB)
            }
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}
