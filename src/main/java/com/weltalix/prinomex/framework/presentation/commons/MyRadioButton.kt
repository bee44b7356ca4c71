package com.weltalix.prinomex.framework.presentation.commons

import android.content.Context
import android.view.MotionEvent
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * Radio button that fires an extra action when the touch ends over its right compound drawable.
 */
class MyRadioButton : AppCompatRadioButton {
    private lateinit var rightCompoundDrawableAction: (() -> Unit)

    constructor(context: Context) : super(context)

    constructor(context: Context, rightCompoundDrawableAction: (() -> Unit)) : this(context) {
        this.rightCompoundDrawableAction = rightCompoundDrawableAction
        this.setOnTouchListener { view, motionEvent ->
            view.performClick()
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // Compares a screen coordinate with the view's parent-relative right edge, and
                // throws if no right drawable is set.
                if (motionEvent.rawX >= right - compoundDrawables[2].bounds.width()) {
                    this.rightCompoundDrawableAction.invoke()
                }
            }
            // Returning false lets normal touch handling continue.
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
        // Always reports the click as handled.
        return true
    }
}
