/*
 * A RadioButton that, when built with a callback, runs it on a touch release whose screen x lies
 * within the width of the right compound drawable, measured back from the view's right edge.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

class MyRadioButton : RadioButton {

    private var rightCompoundDrawableAction: (() -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, rightCompoundDrawableAction: () -> Unit) : this(context) {
        this.rightCompoundDrawableAction = rightCompoundDrawableAction
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Touch released over the right compound drawable
                if (event.rawX >= (this.right - this.compoundDrawables[2].bounds.width())) {
                    rightCompoundDrawableAction()
                }
            }
            // Returning false lets the button's own touch handling still run, so the tap also
            // checks it.
            false
        }
        layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Still dispatches the click but always reports it as handled.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }
}
