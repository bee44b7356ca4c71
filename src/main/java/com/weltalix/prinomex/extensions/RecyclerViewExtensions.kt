/*
 * Extensions that set up a RecyclerView: view caching, dividers chosen by view mode, snap-to-start
 * smooth scrolling and margins. setDividerItemDecoration(viewModeType) first removes every item
 * decoration and then adds one vertical divider with the app drawable in list mode, or default
 * horizontal and vertical dividers in grid mode. Because of this, switching modes repeatedly does
 * not stack dividers.
 */
package com.weltalix.prinomex.extensions

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ViewModeType

fun RecyclerView.setCacheItemViewDefault() {
    itemViewCacheSize = 100
    setHasFixedSize(true)
}

/**
 * Only to linear orientation
 */
fun RecyclerView.setDividerItemDecoration() {
    addItemDecoration(
        DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        ).apply {
            setDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.item_divider_decorator_drawable
                )!!
            )
        }
    )
}

fun RecyclerView.setDividerItemDecorationForGrid() {
    addItemDecoration(
        DividerItemDecoration(
            context,
            DividerItemDecoration.HORIZONTAL
        )
    )

    addItemDecoration(
        DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
    )
}

fun RecyclerView.removeFirstDividerItemDecoration() {
    if (itemDecorationCount > 0) removeItemDecorationAt(0)
}

fun RecyclerView.removeAllDividerItemDecoration() {
    // The range is fixed from the count when the loop starts, and each pass removes index 0. A
    // count of 3 therefore removes three decorations and leaves none.
    for (itemDecoration in 0 until itemDecorationCount) {
        removeFirstDividerItemDecoration()
    }
}

fun RecyclerView.setDividerItemDecoration(viewModeType: ViewModeType) {
    removeAllDividerItemDecoration()
    if (viewModeType == ViewModeType.GRID) {
        setDividerItemDecorationForGrid()
    } else {
        setDividerItemDecoration()
    }
}

fun RecyclerView.setLinearSmoothScrollerCustom(position: Int) {
    val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {
        // SNAP_TO_START lines the target item's top up with the list's top instead of scrolling
        // only until it shows.
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
    smoothScroller.targetPosition = position
    // Nothing scrolls when no layout manager is set.
    layoutManager?.startSmoothScroll(smoothScroller)
}

/**
 * Throws unless the layout manager is a LinearLayoutManager or a subclass of it.
 */
fun RecyclerView.getFirstCompletelyVisibleItemPosition() = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

fun RecyclerView.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    // The change runs later on the main thread, and reassigning layoutParams requests a new
    // layout; the cast throws if the parent's params carry no margins.
    Handler(Looper.getMainLooper()).post {
        val params = (layoutParams as ViewGroup.MarginLayoutParams)
        params.setMargins(left, top, right, bottom)
        layoutParams = params
    }
}

fun RecyclerView.setMarginBottom(bottom: Int) {
    setMargins(0, 0, 0, bottom)
}
