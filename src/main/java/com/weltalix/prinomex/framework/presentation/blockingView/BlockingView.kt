/*
 * A FrameLayout that inflates blocking_view_layout into itself when it is constructed.
 */
package com.weltalix.prinomex.framework.presentation.blockingView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.weltalix.prinomex.R

class BlockingView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    private val view: View

    init {
        val layoutInflater = LayoutInflater.from(context)
        // With attachToRoot true, inflate adds the layout's views as children of this frame and
        // returns this frame, not the layout's own root.
        view = layoutInflater.inflate(R.layout.blocking_view_layout, this, true)
    }
}
