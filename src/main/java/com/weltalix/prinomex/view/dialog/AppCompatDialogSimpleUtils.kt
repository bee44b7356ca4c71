/*
 * Shows a generic yes/no alert whose title and message come from string resources, using a layout
 * inflated when the object is constructed. show() fills in the texts and registers this dialog as
 * the click listener on both buttons. onClick runs the matching optional callback and then
 * dismisses, and a back press runs its own callback after the default handling.
 */
package com.weltalix.prinomex.view.dialog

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
    private val onBackPressedActionPerformedListener: (() -> Unit)?
) :
    AppCompatDialog(context),
    View.OnClickListener {

    private val appCompatDialog: View

    /**
     * This block must stay above the findViewById properties: Kotlin runs initializers in
     * declaration order, so moving it below them would leave appCompatDialog unassigned when they
     * run.
     */
    init {
        appCompatDialog = View.inflate(context, R.layout._custom_alert_dialog, null)
    }

    private val title: TextView = appCompatDialog.findViewById(R.id.alert_dialog_title)
    private val msg: TextView = appCompatDialog.findViewById(R.id.alert_dialog_msg)
    private val yesButton: TextView =
        appCompatDialog.findViewById(R.id.alert_dialog_yes_btn)
    private val noButton: TextView =
        appCompatDialog.findViewById(R.id.alert_dialog_no_btn)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature must be requested before any content is set, so it comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setTitle(null)
        setContentView(appCompatDialog)
    }

    override fun show() {
        // getText keeps any styling spans in the resource, unlike getString; the texts are set
        // before super.show(), so they are in place when the dialog first appears.
        title.text = context.getText(resTitle)
        msg.text = context.getText(resMessage)
        yesButton.setOnClickListener(this)
        noButton.setOnClickListener(this)
        super.show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The default handling has already cancelled the dialog, because only outside touches are
        // disabled.
        onBackPressedActionPerformedListener?.invoke()
    }

    override fun onClick(view: View?) {
        // Clicks are matched by identity against the cached views, and the callback runs before
        // dismiss().
        if (view == yesButton) {
            yesButtonActionPerformedListener?.invoke()
            dismiss()
        } else if (view == noButton) {
            noButtonActionPerformedListener?.invoke()
            dismiss()
        }
    }
}
