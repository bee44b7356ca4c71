/*
 * Shows a dialog where the user picks an order value type from a radio group, and reports the
 * choice back when the dialog is dismissed. invoke packs a Parcelable OnDismissListener and the
 * current radio id into the arguments Bundle. onViewCreated wires both buttons and preselects that
 * id. The cancel button or onCancel sets the canceled flag, and onDismiss passes that flag with
 * the checked radio id to the listener.
 */
package com.weltalix.prinomex.framework.presentation.reportFortnightsOrderValueTypeDialog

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

class ReportFortnightsOrderValueTypeDialog : DialogFragment(), View.OnClickListener {

    /**
     * Stays false when the confirm button closes the dialog, so the listener sees a confirmed
     * choice.
     */
    private var canceled = false

    override fun onClick(v: View?) {
        // Both buttons share this handler; only the cancel button marks the result as canceled
        // before dismissing.
        if (v == requireView().findViewById<MaterialButton>(R.id.cancel_btn)) canceled = true
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        return inflater.inflate(R.layout.report_fortnights_order_value_type_layout,
        container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.cancel_btn)
            .setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.confirm_btn)
            .setOnClickListener(this)
        requireView().findViewById<RadioGroup>(R.id.radio_group)
            .check(arguments?.getInt("currentFilterId") ?: R.id.order_billed_date_radio)
        dialog?.setTitle(null)
    }

    override fun onCancel(dialog: DialogInterface) {
        canceled = true
        super.onCancel(dialog)
    }

    /**
     * The listener is called on every dismiss, including back-press and outside touch, which count
     * as canceled like the cancel button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (arguments?.getParcelable<OnDismissListener>("onDismissListener") as? OnDismissListener)
            ?.dismissed(canceled, requireView().findViewById<RadioGroup>(R.id.radio_group)
            ?.checkedRadioButtonId ?: -1)
        super.onDismiss(dialog)
    }

    companion object{
        fun invoke(onDismissListener: OnDismissListener, currentFilterId: Int) =
            ReportFortnightsOrderValueTypeDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("onDismissListener", onDismissListener)
                    putInt("currentFilterId", currentFilterId)
                }
            }
    }
}
