/*
 * Shows a modal, untitled dialog with a transparent window background around the inflated
 * information layout, closed only by its OK button or by cancelling.
 */
package com.weltalix.prinomex.framework.presentation.charterInformationDialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R

class CharterInformationDialog(context: Context) : AppCompatDialog(context){

    /**
     * Inflated once when the dialog is constructed, with no parent, then given to setContentView
     * in onCreate.
     */
    private val dialog : View =
        View.inflate(context, R.layout.charter_information_dialog_layout, null)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setTitle(null)
        // This must run before setContentView two lines below, because requesting a window feature
        // after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(dialog)

        val okBtn = findViewById<MaterialButton>(R.id.charter_information_dialog_ok_btn)
        okBtn?.setOnClickListener {
            dismiss()
        }
    }
}
