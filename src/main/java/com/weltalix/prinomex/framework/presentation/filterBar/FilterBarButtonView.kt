/*
 * Inflates a filter button layout into this row and exposes its label as a property backed by the
 * inflated TextView.
 */
package com.weltalix.prinomex.framework.presentation.filterBar

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.weltalix.prinomex.R

class FilterBarButtonView(context: Context) : LinearLayout(context) {

    var filterLabel: String = ""
        get() {
            // Reads the displayed text rather than the stored field, giving "" if the view is
            // missing.
            return findViewById<TextView>(R.id.filter)?.text?.toString() ?: ""
        }

    set(value) {
        field = value
        findViewById<TextView>(R.id.filter)?.text = field
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.filter_button_layout, this, true)
    }
}
