/*
 * Feedback dialog shown while a PDF is being created; it shows the pdf_creation_feedback layout,
 * and callers push the current page number through updatePageInfoText.
 */
package com.weltalix.prinomex.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.weltalix.prinomex.R

class PdfCreationFeedbackDialog(
    context: Context,
    cancelable: Boolean = false,
    cancelListener: DialogInterface.OnCancelListener? = null,
) : AppCompatDialog(context, cancelable, cancelListener) {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(null)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.pdf_creation_feedback_layout)
    }

    /**
     * When page_info isn't found, nothing is updated; otherwise pageNumber, for example 3, fills
     * the argument of the pdf_creation_feedback_page_info string.
     */
    fun updatePageInfoText(pageNumber: Int){
        findViewById<TextView>(R.id.page_info)?.apply {
            text = this@PdfCreationFeedbackDialog.context.getString(R.string.pdf_creation_feedback_page_info, pageNumber)
        }
    }

}
