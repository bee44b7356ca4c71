/*
 * Shows a title and a message with either yes/no buttons or a single ok button, runs the handler
 * for the pressed button, then closes. onCreate picks which buttons are visible from which
 * handlers are non-null. It routes all three buttons to onClick, which matches the clicked view
 * against each of them.
 */
package com.weltalix.prinomex.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import android.app.Dialog

class SimpleMessageDialog(
    context: Context,
    private val yesBtnHandler: (() -> Unit)?,
    private val noBtnHandler: (() -> Unit)?,
    private val okBtnHandler: (() -> Unit)?,
    private val titleString: String,
    private val messageString: String
) : Dialog(context), View.OnClickListener {

    /**
     * If the pressed button's handler is null, nothing is invoked, but the dialog still dismisses.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<MaterialButton>(R.id.yes_btn) -> yesBtnHandler?.invoke()
            findViewById<MaterialButton>(R.id.no_btn) -> noBtnHandler?.invoke()
            findViewById<MaterialButton>(R.id.ok_btn) -> okBtnHandler?.invoke()
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature has to be requested before setContentView adds content, because
        // window features cannot be changed after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setTitle(null)
        setContentView(R.layout.simple_message_dialog_layout)

        // yes/no mode only when both handlers are given, otherwise a single ok button
        if (yesBtnHandler == null || noBtnHandler == null) {
            // For example, if only yesBtnHandler is set, both yes and no are hidden and the ok
            // button shows; pressing it calls okBtnHandler if one was given.
            findViewById<MaterialButton>(R.id.yes_btn).visibility = View.GONE
            findViewById<MaterialButton>(R.id.no_btn).visibility = View.GONE
        } else {
            findViewById<MaterialButton>(R.id.ok_btn).visibility = View.GONE
        }

        // Hidden buttons get the listener too; while they are GONE they receive no clicks.
        findViewById<MaterialButton>(R.id.yes_btn).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.no_btn).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.ok_btn).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.title).text = titleString
        findViewById<AppCompatTextView>(R.id.message).text = messageString
    }
}
