/*
 * Attaches itself as an ItemTouchHelper callback to the given list and, before passing each touch
 * to SwipeController's handling, clears focus, hides the keyboard and closes two bottom panels of
 * the menu screen. The activity must be both a BaseActivity and a MenuActivity, since it is cast
 * to each without a check.
 */
package com.weltalix.prinomex.view.utils

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.extensions.searchView
import com.weltalix.prinomex.view.activity.BaseActivity
import com.weltalix.prinomex.view.activity.MenuActivity

class RecyclerViewOnTouchController(
    private val activity: Activity,
    recyclerView: RecyclerView
) : SwipeController() {

    /**
     * Registration happens in the constructor, so creating the object is enough to start receiving
     * touch callbacks.
     */
    init {
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    override fun onTouchActionsInRecyclerViewListener(
        view: View,
        event: MotionEvent,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float
    ) {
        // Input focus is dropped first so the swipe handling in super runs with no open keyboard.
        clearAllFocusAndHideKeyBoard(view)

        super.onTouchActionsInRecyclerViewListener(view, event, recyclerView, viewHolder, dX)
    }

    private fun clearAllFocusAndHideKeyBoard(v: View) {
        v.clearFocus()
        activity.searchView?.clearFocus()
        (activity as BaseActivity).hideKeyboard(v)

        val menuActivity = (activity as MenuActivity)

        // Each panel is hidden only while it is visible.
        if(menuActivity.bottomViewAmountMultiple.visibility == View.VISIBLE) {
            menuActivity.bottomViewAmountMultiple.hide()
        }

        if(menuActivity.bottomViewMoreInformation.visibility == View.VISIBLE) {
            menuActivity.bottomViewMoreInformation.hide()
        }
    }
}
