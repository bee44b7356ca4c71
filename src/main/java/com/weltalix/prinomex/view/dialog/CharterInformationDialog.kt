/*
 * Displays a fixed information layout as a title-less dialog with a transparent window. Its only
 * wired action is the OK button, which dismisses it.
 */
package com.weltalix.prinomex.view.dialog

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
     * The view is inflated when the dialog is constructed, before `onCreate` attaches it.
     */
    private val dialog = View.inflate(context, R.layout.charter_information_dialog_layout, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching outside does not close the dialog. The back key is not disabled here.
        setCanceledOnTouchOutside(false)
        setTitle(null)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the layout's own shape and background show.
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        setContentView(dialog)

        val btnOk = findViewById<MaterialButton>(R.id.charter_information_dialog_ok_btn)
        btnOk?.setOnClickListener {
            dismiss()
        }
    }
}
