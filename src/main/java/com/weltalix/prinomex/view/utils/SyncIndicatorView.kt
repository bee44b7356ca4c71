/*
 * Compound view that inflates an icon and a label, starts the icon's custom animation once at
 * construction, tints the icon by sync kind and shows caller-supplied text. Both properties reach
 * the children through findViewById with safe calls, so a missing child is skipped without error.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.startCustomAnimation

class SyncIndicatorView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    /**
     * The initial value is stored without running the setter, so the icon keeps its layout tint
     * until syncType is assigned.
     */
    var syncType: SyncType = SyncType.ORDER_AND_ITEMS
        set(value) {
            field = value

            if (value == SyncType.ORDER_AND_ITEMS) {
                findViewById<AppCompatImageView>(R.id.sync_type_icon)?.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.positive_color
                    )
                )
            } else if (field == SyncType.APP_DATA) {
                findViewById<AppCompatImageView>(R.id.sync_type_icon)?.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.sync_type_app_data_color
                    )
                )
            }
        }

    /**
     * The getter reads the TextView rather than the backing field, so it returns whatever the
     * label currently shows.
     */
    var syncTypeText: String = ""
        get() = findViewById<AppCompatTextView>(R.id.sync_type_text)?.text?.toString().orEmpty()
        set(value) {
            field = value

            findViewById<AppCompatTextView>(R.id.sync_type_text)?.text = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.sync_indicator_view_layout, this, true)

        findViewById<AppCompatImageView>(R.id.sync_type_icon)?.startCustomAnimation()
    }

    enum class SyncType {
        /** Atualização dos pedidos e carrinhos */
        ORDER_AND_ITEMS,

        /** Atualização dos dados restantes da aplicação */
        APP_DATA
    }
}
