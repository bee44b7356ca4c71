/*
 * A yes/no dialog whose title and message come from string resource ids. The custom layout is
 * inflated once when the dialog is built. show() fills in the text and connects both buttons to
 * this dialog's onClick. A button tap calls the matching optional callback and then closes the
 * dialog. The back key closes it first and then calls its own callback.
 */
package com.weltalix.prinomex.framework.presentation.appCompatDialogSimpleUtils

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.weltalix.prinomex.R

class AppCompatDialogSimpleUtils(
    context: Context,
    private val resTitle: Int,
    private val resMessage: Int,
    private val yesButtonActionPerformedListener: (() -> Unit)?,
    private val noButtonActionPerformedListener: (() -> Unit)?,
    private val onBackPressedActionPerformedListener: (() -> Unit)?,
): AppCompatDialog(context), View.OnClickListener {

    /**
     * This is inflated while the object is constructed, so the text and button fields below exist
     * before onCreate or show run.
     */
    private val appCompatDialog: View = View.inflate(context, R.layout._custom_alert_dialog, null)

    private val title: TextView = appCompatDialog.findViewById(R.id.alert_dialog_title) as TextView
    private val msg: TextView = appCompatDialog.findViewById(R.id.alert_dialog_msg) as TextView

    private val yesButton: TextView = appCompatDialog.findViewById(R.id.alert_dialog_yes_btn) as TextView
    private val noButton: TextView = appCompatDialog.findViewById(R.id.alert_dialog_no_btn) as TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires window features to be requested before content is set, so this call
        // comes before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // A touch outside the dialog does nothing, but the back key can still close it through
        // onBackPressed.
        setCanceledOnTouchOutside(false)
        setTitle(null)
        setContentView(appCompatDialog)
    }

    override fun show() {

        // The text is set again on every show(), so a dialog that is shown more than once always
        // gets text from resTitle and resMessage.
        title.text = context.getText(resTitle)
        msg.text = context.getText(resMessage)

        yesButton.setOnClickListener(this)
        noButton.setOnClickListener(this)

        super.show()
    }

    /**
     * super closes the dialog when it is cancelable, which is the default, and the back listener
     * runs after that.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onBackPressedActionPerformedListener?.invoke()
    }

    /**
     * A click from any other view matches neither branch and does nothing. When a listener is
     * null, the dialog still closes.
     */
    override fun onClick(view: View?) {
        when (view) {
            yesButton -> {
                yesButtonActionPerformedListener?.invoke()
                dismiss()
            }
            noButton -> {
                noButtonActionPerformedListener?.invoke()
                dismiss()
            }
        }
    }
}
