/*
 * Shows a two-button confirmation dialog built from a layout inflated once, when the object is
 * constructed. show() fills the title and the formatted message and wires both buttons to onClick,
 * which runs the matching optional callback and then dismisses. A back press runs btnDismiss after
 * the default handling.
 */
package com.weltalix.prinomex.framework.presentation.activateOffersDialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R

/**
 * Two-button dialog whose message is formatted from message with offersAlmostThere as its
 * only argument, so that string must hold one matching placeholder.
 */
class ActivateOffersDialog(
    context: Context,
    private val title: Int,
    private val message: Int,
    private val offersAlmostThere: Int,
    private val btnYes: (() -> Unit)?,
    private val btnNo: (() -> Unit)?,
    private val btnDismiss: (() -> Unit)?
) :
    AppCompatDialog(context), View.OnClickListener {

    /**
     * Inflated with no parent in the constructor, so findViewById works in show() and onClick; the
     * same view is reused on every show.
     */
    private val dialog: View = View.inflate(context, R.layout.dialog_activate_offers, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only outside touches are blocked; the back key still cancels the dialog, and
        // onBackPressed reports that through btnDismiss.
        setCanceledOnTouchOutside(false)
        setTitle(null)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(dialog)
    }

    override fun show() {
        // super.show() runs first, so on the first call onCreate has already set the content view;
        // the texts and listeners are then reapplied on every call.
        super.show()
        dialog.findViewById<AppCompatTextView>(R.id.title_dialog).text =
            context.getString(title)
        // For example, a message resource "%d more" with offersAlmostThere 3 is shown as "3 more".
        dialog.findViewById<AppCompatTextView>(R.id.message_dialog).text =
            context.getString(message, offersAlmostThere)
        dialog.findViewById<MaterialButton>(R.id.btn_ok).setOnClickListener(this)
        dialog.findViewById<MaterialButton>(R.id.btn_no).setOnClickListener(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default handling, so the dialog has already been cancelled when
        // btnDismiss is called.
        btnDismiss?.invoke()
    }

    override fun onClick(view: View?) {
        // Both buttons are looked up again and matched by identity; the callback runs before
        // dismiss(), and clicks from any other view do nothing.
        if (view == dialog.findViewById<MaterialButton>(R.id.btn_ok)) {
            btnYes?.invoke()
            dismiss()
        } else if (view == dialog.findViewById<MaterialButton>(R.id.btn_no)) {
            btnNo?.invoke()
            dismiss()
        }
    }
}
