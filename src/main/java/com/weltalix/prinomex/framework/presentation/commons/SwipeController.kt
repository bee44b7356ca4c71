/*
 * ItemTouchHelper is told that only horizontal swipes are possible, and it never completes one.
 * During a swipe, onChildDraw installs a touch listener on the RecyclerView. On release, that
 * listener sets swipeBack and reports the swipe's direction. The next convertToAbsoluteDirection
 * call consumes swipeBack and returns 0, so the row slides back instead of being swiped away.
 */
package com.weltalix.prinomex.framework.presentation.commons

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.domain.event.ObservableUtils

/**
 * Lets a list row be dragged sideways without ever being removed: the row springs back when
 * released, and a release past [SWIPE_THRESHOLD] is reported as a left or right swipe of that row
 * through [ObservableUtils].
 */
open class SwipeController : ItemTouchHelper.Callback() {

    /**
     * Set by the touch listener on release and cleared by the next convertToAbsoluteDirection
     * call, so it covers exactly one release.
     */
    private var swipeBack = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)

    /**
     * Reordering is not supported, so returning false never moves a row.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    // Returning 0 once the finger is lifted keeps ItemTouchHelper from completing the swipe.
    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        if (swipeBack) {
            swipeBack = false
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Replaces the RecyclerView's touch listener on every frame drawn during a swipe.
            // Returning false leaves the event to the RecyclerView's own handling.
            recyclerView.setOnTouchListener { view, event ->
                onTouchActionsInRecyclerViewListener(view, event, recyclerView, viewHolder, dX)
                false
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    open fun onTouchActionsInRecyclerViewListener(
        view: View,
        event: MotionEvent,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float
    ) {
        // ACTION_CANCEL counts as a release too, so an interrupted gesture also springs back.
        swipeBack = event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
        if (swipeBack) {
            val adapterPosition = viewHolder.adapterPosition
            // A row that has been removed, or has not been laid out yet, has NO_POSITION and is
            // not reported.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // Example: a dX of -200 reports a left swipe and 200 reports a right swipe. A dX of
            // 100 in either direction reports nothing. In all three cases the row springs back.
            when {
                dX <= -SWIPE_THRESHOLD -> ObservableUtils.notifyOnLeftSwipe(adapterPosition)
                dX >= SWIPE_THRESHOLD -> ObservableUtils.notifyOnRightSwipe(adapterPosition)
            }
        }
    }

    private companion object {
        /**
         * Measured in the same pixel units as dX. It is not scaled for screen density.
         */
        const val SWIPE_THRESHOLD = 150f
    }
}
