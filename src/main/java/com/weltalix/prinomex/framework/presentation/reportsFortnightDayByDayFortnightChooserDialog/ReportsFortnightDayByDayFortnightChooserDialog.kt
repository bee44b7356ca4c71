/*
 * Shows a dialog where the user picks a fortnight filter from a radio group, and reports the
 * choice back through a listener carried in its arguments. The companion invoke stores the
 * listener and the preselected radio id in the arguments bundle. onViewCreated routes both buttons
 * to onClick and checks the preselected id. onDismiss reads the checked id and passes it, with the
 * canceled flag, to the listener. The flag starts true and is cleared only by the confirm button,
 * so any other way of closing the dialog reports canceled.
 */
package com.weltalix.prinomex.framework.presentation.reportsFortnightDayByDayFortnightChooserDialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup

import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.OnDismissListener

class ReportsFortnightDayByDayFortnightChooserDialog : DialogFragment(), View.OnClickListener {

    /**
     * Stays true unless the confirm button is clicked, and onDismiss forwards it unchanged to the
     * listener.
     */
    private var canceled = true

    override fun onClick(v: View?) {
        // Both buttons share this handler; either one dismisses, which in turn runs onDismiss.
        if (v == requireView().findViewById<MaterialButton>(R.id.confirm_btn)) {
            canceled = false
        }
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.reports_fortnight_day_by_day_fortnight_chooser_layout, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.confirm_btn).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.cancel_btn).setOnClickListener(this)

        // The fallback applies only when arguments is null; a bundle without the key yields 0 from
        // getInt.
        requireView().findViewById<RadioGroup>(R.id.filter_type_radiogroup)
            .check(arguments?.getInt("selectedFilterId") ?: R.id.current_fortnight_filter)
        dialog?.setTitle(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        (arguments?.getParcelable<Parcelable>("onDismissListener") as OnDismissListener?)?.dismissed(
            canceled, requireView().findViewById<RadioGroup>(R.id.filter_type_radiogroup)
                .checkedRadioButtonId
        )
        super.onDismiss(dialog)
    }

    companion object {
        operator fun invoke(
            onDismissListener: OnDismissListener,
            selectedFilterId: Int,
        ): ReportsFortnightDayByDayFortnightChooserDialog =
            ReportsFortnightDayByDayFortnightChooserDialog().apply {
                arguments = Bundle().apply {
                    // The cast throws ClassCastException unless the listener also implements
                    // Parcelable.
                    putParcelable("onDismissListener", onDismissListener as Parcelable)
                    putInt("selectedFilterId", selectedFilterId)
                }
            }
    }
}
