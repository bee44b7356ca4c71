/*
 * A FrameLayout that inflates a layout containing filter_button and exposes that ImageButton.
 * FilterBar places these in its right container.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import com.weltalix.prinomex.R

class FilterButtonView(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    init {
        LayoutInflater.from(context).inflate(R.layout.filter_bar_button_layout, this, true) as? FrameLayout
    }

    val imageButton: ImageButton
        get() = findViewById(R.id.filter_button)

    /**
     * Both the frame and the inner button get the listener, so a tap on either one runs it.
     */
    fun setButtonClickListener(listener: View.OnClickListener) {
        this.setOnClickListener(listener)
        imageButton.setOnClickListener(listener)
    }


}
