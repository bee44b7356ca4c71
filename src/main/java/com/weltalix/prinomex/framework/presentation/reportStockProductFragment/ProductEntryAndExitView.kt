/*
 * Row view for one product in the entry and exit report. The init block inflates the row layout
 * into this view. setData copies a ProductEntryAndExitPresentation onto it: description, status
 * text and colour, image, buy button and in-cart badge. Views are looked up on every call, and any
 * view missing from the layout is skipped.
 */
package com.weltalix.prinomex.framework.presentation.reportStockProductFragment

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.ProductEntryAndExitPresentation
import com.weltalix.prinomex.framework.extensions.loadImage

class ProductEntryAndExitView(context: Context, attributeSet: AttributeSet?) : RelativeLayout
    (context, attributeSet) {
    init {
      inflate(context, R.layout.product_entry_and_exit_report_layout, this)
    }

    fun setData(productEntryAndExitPresentation: ProductEntryAndExitPresentation) {
        findViewById<TextView>(R.id.text_view_description_product)?.text =
                productEntryAndExitPresentation.product.description
        findViewById<TextView>(R.id.text_view_stock_information)?.text =
                productEntryAndExitPresentation.formattedStatusLabel
        // colorStatus is a colour resource id, resolved against this view's context.
        findViewById<TextView>(R.id.text_view_stock_information)?.setTextColor(
                ContextCompat.getColor(context,
                productEntryAndExitPresentation.colorStatus)
        )
        // The progress bar is handed to loadImage together with the product gallery.
        findViewById<ImageView>(R.id.image_view_product)?.loadImage(
                productEntryAndExitPresentation.product.galleryProduct,
                findViewById<ProgressBar>(R.id.progress_bar_load_image_product)
        )
        // buttonBuyVisibility and addedInCartVisibility are assigned directly as View visibility
        // values.
        findViewById<Button>(R.id.button_buy)?.visibility =
                productEntryAndExitPresentation.buttonBuyVisibility
        findViewById<ImageView>(R.id.badge_added_in_cart)?.visibility =
                productEntryAndExitPresentation.addedInCartVisibility

    }
}
