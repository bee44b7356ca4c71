/*
 * A loading indicator: a title-less dialog that cannot be cancelled, shows the load_dialog layout
 * and has a transparent window background.
 */
package com.weltalix.prinomex.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.weltalix.prinomex.R

class LoaderDialog(context: Context) : AppCompatDialog(context) {

    private val dialog = View.inflate(context, R.layout.load_dialog, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(dialog)
        setCancelable(false)
        setTitle(null)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
