/*
 * A breadcrumb item view that inflates its item layout into itself and mirrors its label into the
 * inflated TextView.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.weltalix.prinomex.R

class Crumb(context: Context, attributeSet: AttributeSet?=null) : LinearLayout(context,attributeSet) {

    /**
     * The empty initial value skips the setter, so the TextView keeps its layout text until the
     * first assignment.
     */
    var label: String = ""
        set(value) {
            val crumbLabel = this.findViewById<TextView>(R.id.crumb_label)
            crumbLabel.text = value
            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.bread_crumb_item_layout,this,true)
    }
}
