/*
 * Shows a horizontally scrolling trail of Crumb views held in the LinearLayout inflated in init.
 * drop appends a crumb unless one with the same label is already there, and pickUp cuts the trail
 * from the first crumb whose label matches. The layout must be inflated before reset runs, because
 * every method reaches the row through the lazily found crumbPath.
 */
package com.weltalix.prinomex.framework.presentation.breadCrumbs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.weltalix.prinomex.R

class BreadCrumbs (context: Context, attributeSet: AttributeSet?): HorizontalScrollView(context, attributeSet) {

    private val crumbPath by lazy { findViewById<LinearLayout>(R.id.crumbs_path) }

    init {
        (LayoutInflater.from(context).inflate(R.layout.bread_crumb_view_layout, this, true) as? ViewGroup)
        reset()
    }

    fun drop(crumb: Crumb) {
        // A crumb with the same label is only added once
        if (crumbPath.childCount != 0) {
            (0 until crumbPath.childCount).any {
                (crumbPath.getChildAt(it) as Crumb).label == crumb.label
            }.run {
                if (this)
                    return
            }
        }

        crumbPath.addView(crumb)
    }

    fun pickUp(crumb: Crumb) {
        // Removes the matching crumb and every crumb after it
        for (index in (0 until crumbPath.childCount)) {
            if ((crumbPath.getChildAt(index) as? Crumb)?.label == crumb.label) {
                // Example: with labels A, B, C and a match at index 1, this removes 2 views and
                // leaves only A.
                crumbPath.removeViews(index, crumbPath.childCount - index)
                break
            }
        }
    }

    fun hide() {
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
    }

    fun reset() {
        crumbPath.removeAllViews()
    }
}
