/*
 * Shows a product's HTML detail in a WebView inside a title-less dialog with a transparent
 * background. Touching outside does not close it; the close button dismisses it.
 */
package com.weltalix.prinomex.view.dialog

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
import com.weltalix.prinomex.extensions.loadLocalHtml

class ProductDetailWithInternetAvailableDialog(context: Context, private val html:String) : AppCompatDialog(context) {

    private val dialog = View.inflate(context, R.layout.product_detail_with_internet_avaliable_dialog, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // Only touches outside the dialog are ignored; cancelable stays at its default.
        setCanceledOnTouchOutside(false)
        setTitle(null)
        setContentView(dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The layout must contain product_detail_html, because the non-null assertion throws if it
        // is missing.
        val webView:WebView = findViewById<WebView>(R.id.product_detail_html)!!
        webView.loadLocalHtml(html)
        // The button is optional: if the layout lacks it, no click listener is attached.
        val btnClose:MaterialButton? = findViewById(R.id.product_detail_with_internet_close)
        btnClose?.setOnClickListener {
            dismiss()
        }
    }


}
