/*
 * Shows a modal insufficient-stock notice from the dialog_stock_insufficient layout, with no title
 * bar and a transparent window background. Touches outside the dialog don't close it, so it closes
 * only through its OK button or by cancelling, such as a back press.
 */
package com.weltalix.prinomex.framework.presentation.stockInsufficientDialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R

class StockInsufficientDialog(context: Context) : AppCompatDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCanceledOnTouchOutside(false)
        setTitle(null)

        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(R.layout.dialog_stock_insufficient)

        findViewById<MaterialButton>(R.id.btn_ok)!!.setOnClickListener {
            dismiss()
        }
    }
}
