/*
 * Hosts an inflated image button inside a frame and sends clicks on either the frame or the button
 * to one listener.
 */
package com.weltalix.prinomex.framework.presentation.filterBar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton

import com.weltalix.prinomex.R

class FilterButtonView(context: Context, attributeSet: AttributeSet? = null) :  FrameLayout(context, attributeSet){

    init {
        LayoutInflater.from(context).inflate(R.layout.filter_bar_button_layout, this, true)
    }

    /**
     * Looks the button up on each access, so it needs the inflation in init to have run.
     */
    val imageButton: ImageButton
    get() = findViewById(R.id.filter_button)

    fun setButtonClickListener(listener: OnClickListener){
        setOnClickListener(listener)
        // Also set on the inner button, because a clickable ImageButton takes its own touches and
        // the frame would not see them.
        imageButton.setOnClickListener(listener)
    }

}
