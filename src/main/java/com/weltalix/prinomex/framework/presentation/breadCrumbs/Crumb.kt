/*
 * Provides one breadcrumb entry: it inflates its item layout into itself and keeps a label that
 * BreadCrumbs compares to find duplicates and cut points.
 */
package com.weltalix.prinomex.framework.presentation.breadCrumbs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.utils.LoggerUtil

class Crumb(context: Context, attributeSet: AttributeSet? = null): LinearLayout(context, attributeSet) {

    init {
        (LayoutInflater.from(context).inflate(R.layout.bread_crumb_item_layout, this, true) as? View)
    }

    var label = ""
        set(value) {
            field = value
            // The ?. call still keeps the stored label when no crumb_label view is found.
            findViewById<TextView>(R.id.crumb_label)?.text = value
            LoggerUtil.printlnInDebug("value = $value - crumb_label = ${findViewById<TextView>(R.id.crumb_label)}")
        }
}
