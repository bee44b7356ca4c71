/*
 * Shows a dialog that asks the user to confirm a client, labelled with that client's id and
 * business name. The companion's invoke stores the client in the fragment arguments under
 * "client", and the lazy property reads it back from there. Tapping yes or no records a boolean
 * and dismisses the dialog. onDismiss then passes that boolean to dismissListener, which must be
 * set before dismissal to receive it.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionConfirmationDialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.OnDismissListener
import com.weltalix.prinomex.domain.model.Client

class ClientSelectionConfirmationDialog : DialogFragment(), View.OnClickListener {

    /**
     * If the arguments are missing or hold no Client, this is null and the label is formatted with
     * null values.
     */
    private val client: Client? by lazy { arguments?.getParcelable<Parcelable>("client") as? Client }
    /**
     * Starts false, so any dismissal not caused by the yes button reports false.
     */
    private var selection: Boolean = false
    var dismissListener: OnDismissListener? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(1)
        return inflater.inflate(R.layout.client_selection_confirmation_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setTitle(null)
        dialog?.setCanceledOnTouchOutside(false)

        requireView().findViewById<TextView>(R.id.yes_btn).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.no_btn).setOnClickListener(this)

        requireView().findViewById<AppCompatTextView>(R.id.client_identification).text = context?.getString(R.string.client_identification_label, client?.clientId, client?.businessName)
    }

    override fun onClick(view: View?) {
        // Only the yes and no buttons have this listener, and a click on either one always ends in
        // dismiss().
        if (view == requireView().findViewById<TextView>(R.id.yes_btn)) {
            selection = true
        } else if (view == requireView().findViewById<TextView>(R.id.no_btn)) {
            selection = false
        }
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener runs before the base class's dismissal and reads the value that onClick
        // set.
        dismissListener?.dismissed(selection)
        super.onDismiss(dialog)
    }


    companion object {

        /**
         * Lets callers write ClientSelectionConfirmationDialog(client). Putting the client in the
         * arguments keeps it available when the fragment is recreated.
         */
        operator fun invoke(
            client: Client
        ): ClientSelectionConfirmationDialog {
            val args = Bundle()
            args.putParcelable("client", client)

            val fragment = ClientSelectionConfirmationDialog()
            fragment.arguments = args

            return fragment
        }
    }
}
