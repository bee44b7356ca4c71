/*
 * Shows a dialog of share options with share and cancel buttons. When it closes without being
 * canceled, it captures each option's checked state into selectedOptions. Both a cancel-button
 * click and cancel() set canceled before the dialog is dismissed. dismiss() reads that flag to
 * choose between null and the collected list, so callers should read selectedOptions only after
 * the dialog has closed.
 */
package com.weltalix.prinomex.view.dialog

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
import java.util.TreeMap

class ShareTypeChooserDialog(
    context: Context
) : AppCompatDialog(context), View.OnClickListener {

    /**
     * Holds one single-entry map per child of share_options_container, in child order, or null
     * when canceled. For example, two boxes with only the second ticked give [{firstId=false},
     * {secondId=true}].
     */
    var selectedOptions: List<TreeMap<Int, Boolean>>? = null

    var canceled = false

    override fun onClick(v: View?) {
        if (v == findViewById<MaterialButton>(R.id.cancel_btn)) {
            canceled = true
        }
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

    /**
     * Back presses and outside touches go through cancel(), and Dialog.cancel then calls
     * dismiss(), so the flag must be set first.
     */
    override fun cancel() {
        canceled = true
        super.cancel()
    }

    override fun dismiss() {
        selectedOptions = if (canceled) null
        else {
            val list = arrayListOf<TreeMap<Int, Boolean>>()
            findViewById<LinearLayout>(R.id.share_options_container)!!.apply container@{
                // Every child must be a CheckBox, because the cast below throws for any other
                // view.
                for (i in 0 until this.childCount) {
                    // one map per option: view id -> checked state
                    list.add(
                        TreeMap<Int, Boolean>().apply {
                            this[this@container[i].id] =
                                (this@container[i] as CheckBox).isChecked
                        }
                    )
                }
            }

            list
        }
        super.dismiss()
    }
}
