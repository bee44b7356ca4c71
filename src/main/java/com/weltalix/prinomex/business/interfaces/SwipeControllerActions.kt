/*
 * Callback contract for swipe gestures on RecyclerView rows: the left and right swipe events carry
 * the adapter position, while the two touch hooks receive the possibly null MotionEvent and the
 * horizontal offset dX.
 */
package com.weltalix.prinomex.business.interfaces

import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

interface SwipeControllerActions {
    fun onLeftSwipe(adapterPosition: Int)
    fun onRightSwipe(adapterPosition: Int)
    fun onSwipe(
        event: MotionEvent?,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float
    )

    fun onTouchActionsInRecyclerViewListener(
        view: View,
        event: MotionEvent?,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float
    )
}
