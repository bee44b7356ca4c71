/*
 * Shows a charter's billet code in a dialog fragment and lets the user copy it to the clipboard or
 * share it as plain text. The companion `invoke` packs the `Charter` into the arguments bundle
 * under "charter", and `onViewCreated` reads it back from there. It then fills the code field and
 * wires both buttons. Both button handlers read the same `charter` value captured in
 * `onViewCreated`.
 */
package com.weltalix.prinomex.view.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.setStrokeWithColorAccent
import com.weltalix.prinomex.model.Charter

class BilletDetailsDialog: DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.billet_details_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setTitle(null)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // `!!` throws if the fragment was built without arguments. The safe cast leaves `charter`
        // null if the stored parcelable is not a `Charter`, and every later use goes through `?.`.
        val charter = arguments!!.getParcelable<Parcelable>("charter") as? Charter

        requireView()
            .findViewById<FrameLayout>(R.id.billet_number_container)
            .setStrokeWithColorAccent(3)

        requireView()
            .findViewById<AppCompatTextView>(R.id.billet_number)
            .text = charter?.billetCod

        requireView()
            .findViewById<MaterialButton>(R.id.copy_btn)
            .setOnClickListener {
                // The cast is not safe-nullable, so a click while detached from an activity throws
                // here.
                val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // If `charter` is null, the clip holds null text rather than failing.
                val clip = ClipData.newPlainText("billet_num", charter?.billetCod)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context!!, getString(R.string.text_copied), Toast.LENGTH_SHORT).show()
        }

        requireView()
            .findViewById<MaterialButton>(R.id.share_btn)
            .setOnClickListener {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // The subject and body are built from the same string formats. For example, a
                // charter whose id is 7 fills both the id and the title slots, and the body also
                // receives the billet code.
                val subject = context?.getString(R.string.charter_share_subject, charter?.charterId, charter?.installmentTitle)
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                val text = context?.getString(R.string.charter_share_text,charter?.charterId, charter?.installmentTitle, charter?.billetCod)
                intent.putExtra(Intent.EXTRA_TEXT, text)
                // This starts `ACTION_SEND` directly without a chooser, so the system resolves
                // which app receives it.
                startActivity(intent)
        }
    }

    companion object {
        /**
         * Lets callers write `BilletDetailsDialog(charter)`. The "charter" key must match the one
         * read in `onViewCreated`.
         */
        operator fun invoke(charter: Charter): BilletDetailsDialog {
            val billetDetailsDialog = BilletDetailsDialog()
            val bundle = Bundle()
            bundle.putParcelable("charter", charter)
            billetDetailsDialog.arguments = bundle
            return billetDetailsDialog
        }
    }

}
