/*
 * Shows a filter dialog for the lowering-by-fortnight report and passes the user's choice back
 * through an OnDismissListener. The companion invoke stores that listener as a Parcelable in the
 * fragment arguments, so it survives recreation. On every dismissal the listener receives a
 * two-element array: whether the dialog was canceled, and the checked filter id.
 */
package com.weltalix.prinomex.framework.presentation.reportsLoweringByFortnightFilterDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.OnDismissListener

class ReportsLoweringByFortnightFilterDialog : DialogFragment(){

    /**
     * This starts as true, so any dismissal other than the OK button, such as a back press,
     * reports a cancel; only the OK handler clears it.
     */
    private var canceled = true

    companion object {
        operator fun invoke(onDismissListener: OnDismissListener): ReportsLoweringByFortnightFilterDialog {
            val dialog = ReportsLoweringByFortnightFilterDialog()
            val arguments = Bundle()
            arguments.putParcelable("dismissListener", onDismissListener)
            dialog.arguments = arguments

            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.reports_lowering_by_fortnight_filter_dialog_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.ok_btn)?.setOnClickListener {
            canceled = false
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // checkedRadioButtonId is -1 when no filter is selected; the second element is null only
        // when the layout has no filters_group view.
        arguments?.getParcelable<OnDismissListener?>("dismissListener")?.dismissed(arrayOf(canceled, requireView().findViewById<RadioGroup>(R.id.filters_group)?.checkedRadioButtonId))
    }
}
