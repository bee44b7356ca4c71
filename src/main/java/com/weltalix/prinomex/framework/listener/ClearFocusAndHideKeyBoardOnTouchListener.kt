/*
 * Clears focus from the activity's search view and the touched view and hides the keyboard, all on
 * the UI thread.
 */
package com.weltalix.prinomex.framework.listener

import android.app.Activity
import android.view.MotionEvent
import android.view.View

import com.weltalix.prinomex.framework.extensions.getSearchView
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity

class ClearFocusAndHideKeyBoardOnTouchListener(val activity: Activity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        activity.runOnUiThread {
            activity.getSearchView()?.clearFocus()
            v?.let {
                it.clearFocus()
                (activity as BaseActivity).hideKeyboard(v)
            }
        }
        // False leaves the touch unconsumed for the view.
        return false
    }
}
