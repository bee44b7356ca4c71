/*
 * Recolors each SpeedDialView action item by walking its child views by position rather than by
 * id.
 */
package com.weltalix.prinomex.framework.extensions

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.leinardi.android.speeddial.SpeedDialView

fun SpeedDialView.setColors(
    resColorBackgroundFAB: Int,
    colorIconFAB: Int = Color.WHITE,
    resColorTextLabel: Int = android.R.color.black
) {
    // Any exception from the child walk is printed and swallowed, so the FABs may be left partly
    // recolored.
    try {
        // The action item's index is used as the child index of the SpeedDialView, assuming both
        // have the same order.
        actionItems.forEachIndexed { index, _ ->
            val fab: FloatingActionButton?
            val txt: AppCompatTextView?
            getChildAt(index).let {
                // Expected layout: each child is a ViewGroup with the FAB at position 1. A child
                // of a different shape yields null and is skipped.
                fab = if (it is ViewGroup) it.getChildAt(1) as? FloatingActionButton
                else null

                // The label text is expected at position 0 inside the container at position 0.
                txt = if (it is ViewGroup) (it.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? AppCompatTextView
                else null

                txt?.setTextColor(ContextCompat.getColor(context, resColorTextLabel))

                fab?.apply {
                    backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                resColorBackgroundFAB
                            )
                        )
                    // colorIconFAB is a color int applied directly, while the other two arguments
                    // are resource ids resolved through ContextCompat.
                    setColorFilter(colorIconFAB)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
