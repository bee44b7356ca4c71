/*
 * Dialog where the user picks a radio option for the fortnight report's order value type, with the
 * current choice preselected from the arguments. On dismissal it tells a listener stored in the
 * arguments whether the dialog was cancelled and which radio id is checked. The cancel button and
 * onCancel set the cancelled flag, while the confirm button only dismisses.
 */
package com.weltalix.prinomex.view.dialog

import android.os.Bundle
import android.os.Parcelable
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup

import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.utils.OnDismissListener

class ReportFortnightsOrderValueTypeDialog : DialogFragment(), View.OnClickListener {

    /**
     * Set by the cancel button or by onCancel, and read later in onDismiss, so the listener can
     * tell cancel apart from confirm.
     */
    private var canceled = false
    companion object {
        operator fun invoke(onDismissListener: OnDismissListener, currentFilterId: Int): ReportFortnightsOrderValueTypeDialog {
            val dialog = ReportFortnightsOrderValueTypeDialog()
            Bundle().also {
                // The listener must also implement Parcelable, otherwise this cast throws a
                // ClassCastException.
                it.putParcelable("onDismissListener", onDismissListener as Parcelable)
                it.putInt("currentFilterId", currentFilterId)
                dialog.arguments = it
            }
            return dialog
        }
    }

    override fun onClick(view: View?) {
        // Any other click, meaning confirm, dismisses with canceled still false.
        if (view == requireView().findViewById<MaterialButton>(R.id.cancel_btn)) {
            canceled = true
        }
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.report_fortnights_order_value_type_layout, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.cancel_btn).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.confirm_btn).setOnClickListener(this)
        val radioGroup = requireView().findViewById<RadioGroup>(R.id.radio_group)
        // The fallback applies only when arguments are null; a missing key makes getInt return 0.
        val currentFilterId = arguments?.getInt("currentFilterId") ?: R.id.order_billed_date_radio
        radioGroup.check(currentFilterId)
        dialog?.setTitle(null)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCancel(dialog: DialogInterface) {
        canceled = true
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        val onDismissListener = arguments?.getParcelable<Parcelable>("onDismissListener") as? OnDismissListener
        onDismissListener?.dismissed(
            canceled,
            view!!.findViewById<RadioGroup>(R.id.radio_group)?.checkedRadioButtonId ?: -1
        )
        super.onDismiss(dialog)
    }

}
