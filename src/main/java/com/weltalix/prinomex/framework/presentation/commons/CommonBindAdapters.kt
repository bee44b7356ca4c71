/*
 * Data-binding adapters usable from layout XML. One loads the first of several comma-separated
 * image URLs, one formats a Double as money in a TextView, and one writes a string list joined by
 * commas.
 */
package com.weltalix.prinomex.framework.presentation.commons

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.extensions.getRoundedValueAndCorrectDecimalPlaces
import com.weltalix.prinomex.framework.extensions.loadImage
import com.weltalix.prinomex.sealedClasses.PhotoSize
import com.weltalix.prinomex.sealedClasses.ViewModeType
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.safeRun
import org.koin.core.KoinComponent

object CommonBindAdapters : KoinComponent {

    /**
     * Because requireAll is false, any of the three attributes may be missing. A null url does
     * nothing. ViewModeType.Full picks the Medium photo size, and any other or null mode picks
     * Small.
     */
    @JvmStatic
    @BindingAdapter(value = ["url", "progressBar", "listType"], requireAll = false)
    fun loadImage(view: ImageView, url: String?, progressBar: ProgressBar?, listType: ViewModeType?) {
        safeRun {
            url?.let {
                view.loadImage(
                    it.split(",").first(),progressBar,
                    if (listType == ViewModeType.Full) PhotoSize.Medium else PhotoSize.Small)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("currencyFormat")
    fun currencyValueFormat(view: TextView, value: Double) {
        // The value is rounded by the extension function and then placed into the
        // simple_monetary_format string resource.
        view.text = view.context.getString(
            R.string.simple_monetary_format,
            value.getRoundedValueAndCorrectDecimalPlaces()
        )
    }

    @JvmStatic
    @BindingAdapter("stringfy")
    fun stringfy(view: TextView, value: List<String>?) {
        // A null list leaves the text unchanged. An empty list sets the text to an empty string.
        value?.let {
            val sb = StringBuilder()
            for (item in value) {
                sb.append(item.nonNullable() + ",")
            }
            // Each item gets a trailing comma, and the last one is dropped here, so ["a","b"]
            // becomes "a,b".
            view.text = sb.dropLast(1).toString()
        }
    }
}
