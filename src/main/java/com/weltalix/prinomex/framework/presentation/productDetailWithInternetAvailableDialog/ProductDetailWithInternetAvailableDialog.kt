/*
 * Dialog that shows an HTML string in a WebView, with a close button. The content view is inflated
 * when the dialog is built and attached in onCreate. The window background is transparent, and
 * touches outside the dialog do not dismiss it.
 */
package com.weltalix.prinomex.framework.presentation.productDetailWithInternetAvailableDialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.extensions.loadLocalHtml

class ProductDetailWithInternetAvailableDialog(
    context: Context,
    private val html: String
) : AppCompatDialog(context) {

    private val dialog: View = View.inflate(context, R.layout.product_detail_with_internet_avaliable_dialog, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before the content is added, which is why it comes before super.onCreate
        // and setContentView. Android throws if a window feature is requested after content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setTitle(null)
        setContentView(dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The HTML string from the constructor is loaded again every time onCreate runs.
        findViewById<WebView>(R.id.product_detail_html)!!.loadLocalHtml(html)
        findViewById<MaterialButton>(R.id.product_detail_with_internet_close)?.setOnClickListener { dismiss() }
    }
}
