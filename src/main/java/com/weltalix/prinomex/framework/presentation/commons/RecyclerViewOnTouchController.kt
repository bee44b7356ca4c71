/*
 * Attaches an ItemTouchHelper driven by this SwipeController to the given RecyclerView. Before
 * each touch action is passed on to the swipe logic, it clears focus, hides the keyboard and
 * collapses two MenuActivity bottom views. The activity must be both a BaseActivity and a
 * MenuActivity, or the casts throw ClassCastException.
 */
package com.weltalix.prinomex.framework.presentation.commons

import android.app.Activity
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.framework.extensions.searchView
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity

class RecyclerViewOnTouchController(private val activity: Activity, recyclerView: RecyclerView) :
    SwipeController() {
    /**
     * Attaching in init means constructing the controller is enough to enable swipe handling.
     */
    init {
        val itemTouchHelper = ItemTouchHelper(this)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onTouchActionsInRecyclerViewListener(
        view: View,
        event: MotionEvent,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float
    ) {
        // Clearing runs before the swipe logic, so the keyboard and panels are dismissed on every
        // touch, not only on swipes.
        clearAllFocusAndHideKeyBoard(view)
        super.onTouchActionsInRecyclerViewListener(view, event, recyclerView, viewHolder, dX)
    }

    private fun clearAllFocusAndHideKeyBoard(v: View) {
        v.clearFocus()
        activity.searchView?.clearFocus()
        (activity as BaseActivity).hideKeyboard(v)
        (activity as MenuActivity).bottomViewAmountMultiple.apply {
            // Each bottom view is hidden only when it is currently VISIBLE.
            if (visibility == View.VISIBLE) hide()
        }
        (activity as MenuActivity).bottomViewMoreInformation.apply {
            if (visibility == View.VISIBLE) hide()
        }
    }
}
