/*
 * Shows a notice from the dialog_stock_insufficient layout on a transparent window; taps outside
 * it do not close it, and its OK button dismisses it.
 */
package com.weltalix.prinomex.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R

class StockInsufficientDialog(
    context: Context
) : AppCompatDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setTitle(null)
        // Requesting a window feature has to happen before setContentView, otherwise Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_stock_insufficient)

        // The non-null assertion fails at creation if the layout has no btn_ok.
        findViewById<MaterialButton>(R.id.btn_ok)!!
            .setOnClickListener { dismiss() }
    }
}
