/*
 * Radio button that can run an extra action when a touch ends over its right compound drawable,
 * while still treating the touch as a click. The two-argument constructor installs the touch
 * listener and MATCH_PARENT-wide RadioGroup layout params. The one-argument constructor leaves the
 * action uninitialized and attaches no listener.
 */
package com.weltalix.prinomex.framework.presentation.commons

import android.content.Context
import android.view.MotionEvent
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton

class MyRadioButton : AppCompatRadioButton {
    private lateinit var rightCompoundDrawableAction: (() -> Unit)

    constructor(context: Context) : super(context)

    constructor(context: Context, rightCompoundDrawableAction: (() -> Unit)) : this(context) {
        this.rightCompoundDrawableAction = rightCompoundDrawableAction
        this.setOnTouchListener { view, motionEvent ->
            view.performClick()
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // Compares the view-relative touch position with the view's own right edge, and
                // does nothing if no right drawable is set.
                val rightDrawable = compoundDrawables[2]
                if (rightDrawable != null && motionEvent.x >= width - rightDrawable.bounds.width()) {
                    this.rightCompoundDrawableAction.invoke()
                }
            }
            // Returning false lets the button's own touch handling continue after this listener.
            false
        }

        val layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        this.layoutParams = layoutParams
    }

    override fun performClick(): Boolean {
        super.performClick()
        // Reports the click as handled whatever super returned.
        return true
    }
}
