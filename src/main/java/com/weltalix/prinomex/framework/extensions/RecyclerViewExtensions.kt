/*
 * RecyclerView helpers for caching, divider decorations, reading the scroll position and changing
 * margins. The ViewModeType overload clears every existing decoration before it adds list or grid
 * dividers, so switching modes does not stack them.
 */
package com.weltalix.prinomex.framework.extensions

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.sealedClasses.ViewModeType

fun RecyclerView.setCacheItemViewDefault() {
    // Keeps up to 100 off-screen item views attached for reuse before they go to the shared pool.
    setItemViewCacheSize(100)
    setHasFixedSize(true)
}

fun RecyclerView.setDividerItemDecoration() {
    val itemDecor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    val drawable = ContextCompat.getDrawable(context, R.drawable.item_divider_decorator_drawable)
    // Throws if the divider drawable resource cannot be resolved.
    itemDecor.setDrawable(drawable!!)
    addItemDecoration(itemDecor)
}

fun RecyclerView.setDividerItemDecorationForGrid() {
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL))
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
}

fun RecyclerView.removeFirstDividerItemDecoration() {
    if (itemDecorationCount > 0)
        removeItemDecorationAt(0)
}

fun RecyclerView.removeAllDividerItemDecoration() {
    // The range is evaluated once, so the loop runs exactly the starting count of times and
    // removes index 0 each time. With 3 decorations it makes three removals and leaves none.
    for (i in 0 until itemDecorationCount) removeFirstDividerItemDecoration()
}

fun RecyclerView.setDividerItemDecoration(viewModeType: ViewModeType) {
    removeAllDividerItemDecoration()
    if (viewModeType == ViewModeType.Grid) setDividerItemDecorationForGrid()
    else setDividerItemDecoration()
}

fun RecyclerView.getFirstCompletelyVisibleItemPosition(): Int {
    // Throws ClassCastException unless the layout manager is a LinearLayoutManager, which includes
    // GridLayoutManager. Returns NO_POSITION (-1) when no item is fully visible.
    return (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
}

fun RecyclerView.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    val mlp = (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(left, top, right, bottom)
    }
    // Assigning layoutParams again requests a layout, so the changed margins take effect.
    layoutParams = mlp
}

fun RecyclerView.setMarginBottom(bottom: Int) {
    // Left, top and right margins are reset to 0.
    setMargins(0, 0, 0, bottom)
}
