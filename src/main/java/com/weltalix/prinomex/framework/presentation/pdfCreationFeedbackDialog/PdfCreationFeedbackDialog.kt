/*
 * A dialog, not cancelable by default, showing a fixed layout whose page_info text callers refresh
 * with a page number.
 */
package com.weltalix.prinomex.framework.presentation.pdfCreationFeedbackDialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.weltalix.prinomex.R
import com.weltalix.prinomex.utils.extensions.safeRun

class PdfCreationFeedbackDialog(
    context: Context,
    cancelable: Boolean = false,
    cancelListener: DialogInterface.OnCancelListener? = null
) : AppCompatDialog(
    context,
    cancelable,
    cancelListener
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(null)
        // Requested before setContentView, as window features must be, and run inside safeRun.
        safeRun { requestWindowFeature(Window.FEATURE_NO_TITLE) }
        setContentView(R.layout.pdf_creation_feedback_layout)
    }

    /**
     * Formats pageNumber into the string resource; before onCreate sets the content view,
     * findViewById finds no view and nothing changes.
     */
    fun updatePageInfoText(pageNumber: Int) {
        findViewById<TextView>(R.id.page_info)?.text =
            context.getString(R.string.pdf_creation_feedback_page_info, pageNumber)
    }

}
