/*
 * Shows a horizontally scrolling trail of Crumb views held in the crumbs_path LinearLayout. drop
 * appends a crumb unless one with the same label is already present. pickUp cuts the trail back to
 * just before the first crumb with a matching label. reset clears every crumb and also runs at
 * construction.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.children

import com.weltalix.prinomex.R

class BreadCrumbs(context: Context, attributeSet: AttributeSet?) :
    HorizontalScrollView(context, attributeSet) {

    /**
     * Lazy, so the lookup happens after init has inflated the layout that contains crumbs_path.
     */
    private val crumbPath: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.crumbs_path)
    }

    init {
        LayoutInflater.from(context).inflate(
            R.layout.bread_crumb_view_layout,
            this,
            true
        ) as? ViewGroup
        reset()
    }


    fun drop(crumb: Crumb) {

        if (crumbPath.childCount != 0) {
            // Labels act as the identity of a crumb, so dropping the same label twice leaves the
            // trail unchanged.
            val hasDuplicate = crumbPath.children.any { (it as Crumb).label == crumb.label }
            if(hasDuplicate){
                return
            }
        }

        crumbPath.addView(crumb)
    }

    fun pickUp(crumb: Crumb) {
        for (i in 0 until crumbPath.childCount) {
            val currentCrumb = crumbPath.getChildAt(i) as? Crumb
            if (currentCrumb?.label == crumb.label) {
                // Removes the match and everything after it. Example: with A, B, C, D, pickUp(B)
                // at i = 1 removes 4 - 1 = 3 views, leaving A. When no label matches, nothing is
                // removed.
                crumbPath.removeViews(i, crumbPath.childCount - i)
                break
            }
        }
    }

    fun hide() {
        this.visibility = View.GONE
    }

    fun show() {
        this.visibility = View.VISIBLE
    }

    fun reset() {
        crumbPath.removeAllViews()
    }
}
