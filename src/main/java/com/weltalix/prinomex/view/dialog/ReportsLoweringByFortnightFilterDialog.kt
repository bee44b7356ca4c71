/*
 * Shows a fortnight filter dialog and returns the chosen radio id to a listener stored in its
 * arguments. The companion invoke puts the listener in the bundle under dismissListener. Only the
 * OK button clears the canceled flag before dismissing. onDismiss then passes that flag and the
 * checked id of filters_group to the listener.
 */
package com.weltalix.prinomex.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.utils.OnDismissListener

class ReportsLoweringByFortnightFilterDialog : DialogFragment() {

    private var canceled = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflater.inflate(
            R.layout.reports_lowering_by_fortnight_filter_dialog_layout,
            container,
            false
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call skips the wiring when ok_btn is not found, and then every dismissal
        // reports canceled.
        requireView().findViewById<MaterialButton>(R.id.ok_btn)?.apply {
            setOnClickListener {
                canceled = false
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // With no arguments, no listener is called. The id is null if filters_group is absent and
        // -1 if no button in it is checked.
        arguments?.also { bundle ->
            val onDismissListener = bundle.getParcelable<Parcelable>("dismissListener") as OnDismissListener?
            onDismissListener?.dismissed(
                canceled, requireView().findViewById<RadioGroup>(R.id.filters_group)?.checkedRadioButtonId
            )
        }

    }

    companion object {
        operator fun invoke(onDismissListener: OnDismissListener): ReportsLoweringByFortnightFilterDialog =
            ReportsLoweringByFortnightFilterDialog().apply {
                arguments = Bundle().apply {
                    // This key must match the one read back in onDismiss.
                    putParcelable("dismissListener", onDismissListener as Parcelable)
                }
            }
    }

}
