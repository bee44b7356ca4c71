/*
 * Shows a title-less dialog of share options with share and cancel buttons, and records the
 * outcome for reading after it closes. Every close goes through dismiss: the buttons call it
 * directly, and cancel() sets canceled first. dismiss then copies the checkbox states into
 * selectedOptions unless canceled is set.
 */
package com.weltalix.prinomex.framework.presentation.shareTypeChooserDialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.get

import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R

import java.util.ArrayList
import java.util.TreeMap

class ShareTypeChooserDialog(
    context: Context
) : AppCompatDialog(context), View.OnClickListener {

    var canceled: Boolean = false
    /**
     * Null until dismiss runs; each entry is a one-entry map from an option view's id to its
     * checked state, in container order.
     */
    var selectedOptions: List<TreeMap<Int, Boolean>>? = null

    override fun onClick(view: View?) {
        // The share button leaves canceled unchanged, so of the two buttons only cancel marks the
        // outcome as canceled.
        if (view == findViewById<MaterialButton>(R.id.cancel_btn)) canceled = true
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(null)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.share_type_chooser_dialog_layout)

        findViewById<MaterialButton>(R.id.share_btn)!!.setOnClickListener(this)

        findViewById<MaterialButton>(R.id.cancel_btn)!!.setOnClickListener(this)
    }

    override fun cancel() {
        canceled = true
        // canceled must be set before this call, since the base cancel leads into dismiss, which
        // reads it.
        super.cancel()
    }

    override fun dismiss() {
        // Both buttons dismiss the dialog; the cancel button, back press and outside touch set canceled
        // first, so a cancel yields null and a share yields one entry per option.
        selectedOptions = if (canceled) null else {
            val result = ArrayList<TreeMap<Int, Boolean>>(findViewById<LinearLayout>(R.id.share_options_container)!!.childCount)

            for (index in 0 until findViewById<LinearLayout>(R.id.share_options_container)!!.childCount) {
                // Each child is cast to CheckBox, so a view of any other type in the container
                // throws here.
                val option = TreeMap<Int, Boolean>().apply {
                    put(
                        findViewById<LinearLayout>(R.id.share_options_container)!![index].id,
                        (findViewById<LinearLayout>(R.id.share_options_container)!![index] as CheckBox).isChecked
                    )
                }

                result.add(option)
            }

            result
        }

        super.dismiss()
    }

}
