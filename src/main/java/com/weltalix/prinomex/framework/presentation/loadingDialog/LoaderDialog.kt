/*
 * Loading dialog showing load_dialog with no title, no cancel and a transparent window background.
 */
package com.weltalix.prinomex.framework.presentation.loadingDialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window

import androidx.appcompat.app.AppCompatDialog

import com.weltalix.prinomex.R

class LoaderDialog(context: Context) : AppCompatDialog(context) {

    /**
     * Inflated once at construction without a parent.
     */
    private val dialog: View = View.inflate(context, R.layout.load_dialog, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, because window features are requested before content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(dialog)
        // Back press and outside taps do not dismiss it.
        setCancelable(false)
        setTitle(null)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
