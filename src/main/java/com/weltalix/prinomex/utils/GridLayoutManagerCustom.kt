/*
 * Grid layout manager that always reports a fixed extra layout space, zero by default, so
 * RecyclerView lays out items beyond the visible area.
 */
package com.weltalix.prinomex.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridLayoutManagerCustom constructor(
    context: Context,
    spanCount: Int,
    private val extraLayoutSpace: Int = 0
) : GridLayoutManager(context, spanCount) {

    override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
        return extraLayoutSpace
    }
}
