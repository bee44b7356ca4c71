/*
 * Swipe detection built on GestureDetector and meant for subclassing: onTouch feeds every event to
 * the detector, and onFling calls one of the open swipe hooks.
 */
package com.weltalix.prinomex.framework.presentation.menuActivity

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Reports horizontal flings on a view as onSwipeLeft/onSwipeRight. The touch is never consumed,
 * so the view keeps its own click handling.
 */
open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true from onDown is needed, or the detector drops the gesture and never calls
        // onFling.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val start = e1 ?: return false
            // e1 can be null when the detector missed the down event, and then no swipe is
            // reported. Example: diffX 150, diffY 40 and velocityX 300 give a right swipe, while
            // diffX -80 is under 100 and is ignored.
            val diffX = e2.x - start.x
            // Only a mostly horizontal move, long and fast enough, counts as a swipe.
            if (abs(diffX) <= abs(e2.y - start.y) || abs(diffX) < SWIPE_DISTANCE || abs(velocityX) < SWIPE_VELOCITY)
                return false
            if (diffX > 0) onSwipeRight() else onSwipeLeft()
            return true
        }
    })

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return false
    }

    open fun onSwipeLeft() = Unit

    open fun onSwipeRight() = Unit

    private companion object {
        const val SWIPE_DISTANCE = 100
        const val SWIPE_VELOCITY = 100
    }
}
