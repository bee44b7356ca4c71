/*
 * Page indicator view that inflates its own layout into itself. It has two properties that write
 * straight to child views: a number shown in a text view, and a selected flag that switches the
 * indicator image between the selected and unselected drawables.
 */
package com.weltalix.prinomex.framework.presentation.redirectOfferFragment

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.extensions.setImageDrawableWithContextCompact

class PageIndicator : FrameLayout {

    constructor(context: Context) : super(context)

    var indicatorNumber: Int = 0
        get() = try {
            // The getter reads the text view, not the backing field. It returns 0 if the view is
            // missing or its text is not a number.
            findViewById<TextView>(R.id.indicator_number)?.text?.toString()?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
        set(value) {
            field = value
            findViewById<TextView>(R.id.indicator_number)?.text = "$value"
        }

    var mSelected: Boolean = false
        get() = field
        set(value) {
            field = value
            // There is no check against the old value, so setting the same value loads the
            // drawable again.
            when (value) {
                true -> findViewById<AppCompatImageView>(R.id.indicator)?.setImageDrawableWithContextCompact(
                    R.drawable.indicator_selected
                )
                else -> findViewById<AppCompatImageView>(R.id.indicator)?.setImageDrawableWithContextCompact(
                    R.drawable.indicator_unselected
                )
            }
        }

    /**
     * Default property values do not call the setters, so the child views keep what the layout
     * gives them until a property is first set.
     */
    init {
        View.inflate(context, R.layout.page_indicator_layout, this)
    }
}
