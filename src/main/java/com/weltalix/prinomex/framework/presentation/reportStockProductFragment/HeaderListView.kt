/*
 * Header row for a list: the init block inflates the header layout into this RelativeLayout, and
 * setData writes the title into its text view, skipping it if the layout lacks that view.
 */
package com.weltalix.prinomex.framework.presentation.reportStockProductFragment

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.weltalix.prinomex.R

class HeaderListView(context: Context, attributeSet: AttributeSet?) :
        RelativeLayout(context, attributeSet) {
    init {
        inflate(context, R.layout._header_list_view, this)
    }

    fun setData(title: String) {
        val titleTextView = findViewById<TextView>(R.id.header_list_view_title)
        titleTextView?.text = title
    }
}
