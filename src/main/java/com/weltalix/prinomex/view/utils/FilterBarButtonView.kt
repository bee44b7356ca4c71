/*
 * A horizontal LinearLayout that inflates the filter button layout into itself; its filterLabel
 * always reads and writes the text of the inner filter TextView.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.weltalix.prinomex.R

class FilterBarButtonView(context: Context) : LinearLayout(context) {

    var filterLabel: String = ""
        get() =
            findViewById<TextView>(R.id.filter)?.text?.toString() ?: ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.filter)?.text = field
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.filter_button_layout, this, true)
    }
}
