/*
 * Title-less dialog that shows a title and message with either a yes/no button pair or a single ok
 * button, depending on which handlers are passed. onCreate makes this dialog the click listener of
 * all three buttons, and onClick runs the handler of the button that was clicked and then closes
 * the dialog.
 */
package com.weltalix.prinomex.framework.presentation.simpleMessageDialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R

class SimpleMessageDialog(
    context: Context,
    private val yesBtnHandler: (() -> Unit)?,
    private val noBtnHandler: (() -> Unit)?,
    private val okBtnHandler: (() -> Unit)?,
    private val titleString: String,
    private val messageString: String
) : Dialog(context), View.OnClickListener {

    /**
     * Every click ends in dismiss(), even when the button's handler is null, so a handler always
     * runs before the dialog closes.
     */
    override fun onClick(v: View?) {
        when {
            v == findViewById<MaterialButton>(R.id.yes_btn) -> {
                yesBtnHandler?.invoke()
            }
            v == findViewById<MaterialButton>(R.id.no_btn) -> {
                noBtnHandler?.invoke()
            }
            v == findViewById<MaterialButton>(R.id.ok_btn) -> {
                okBtnHandler?.invoke()
            }
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this call has to stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setTitle(null)
        setContentView(R.layout.simple_message_dialog_layout)

        // Yes/no handlers present: show the yes/no pair; otherwise only the ok button
        if (yesBtnHandler != null && noBtnHandler != null) {
            // If only one of the yes/no handlers is given, for example yes set and no null, the
            // ok-only layout is used, and a null ok handler then just closes the dialog.
            findViewById<MaterialButton>(R.id.ok_btn).visibility =
                View.GONE
        } else {
            findViewById<MaterialButton>(R.id.yes_btn).visibility = View.GONE
            findViewById<MaterialButton>(R.id.no_btn).visibility = View.GONE
        }

        findViewById<MaterialButton>(R.id.yes_btn).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.no_btn).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.ok_btn).setOnClickListener(this)

        findViewById<AppCompatTextView>(R.id.title).text = titleString
        findViewById<AppCompatTextView>(R.id.message).text = messageString
    }
}
