/*
 * Shows a charter's billet code in a dialog and lets the user copy it to the clipboard or share it
 * as plain text. A Charter goes in through the companion invoke, is stored as a Parcelable in the
 * fragment arguments, and is read back in onViewCreated. There the code text and both button
 * listeners are set up, while onCreateView only strips the title and inflates the layout.
 */
package com.weltalix.prinomex.framework.presentation.billetDetailsDialog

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
import com.weltalix.prinomex.domain.model.Charter
import com.weltalix.prinomex.framework.extensions.setStrokeWithColorAccent

class BilletDetailsDialog : DialogFragment() {
    companion object {
        /**
         * Lets callers write BilletDetailsDialog(charter); the charter travels in the arguments
         * Bundle under the "charter" key, which onViewCreated reads back, so it is kept when the
         * framework recreates the fragment.
         */
        operator fun invoke(charter: Charter): BilletDetailsDialog {
            return BilletDetailsDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("charter", charter)
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the title and drops the title bar, so only the inflated layout shows. The feature
        // is requested here, before DialogFragment sets the view as the dialog's content.
        dialog?.setTitle(null)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.billet_details_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast leaves charter null when the argument is absent or not a Charter; every
        // use below is null-safe, so the dialog still opens, with an empty code.
        val charter = requireArguments().getParcelable<Parcelable>("charter") as? Charter

        requireView().findViewById<FrameLayout>(R.id.billet_number_container)
            .setStrokeWithColorAccent(3)
        requireView().findViewById<AppCompatTextView>(R.id.billet_number).text = charter?.billetCod

        requireView().findViewById<MaterialButton>(R.id.copy_btn).setOnClickListener {
            // The clipboard service is fetched from the host activity on each click; the clip
            // holds only the billet code, labelled "billet_num", and a toast confirms the copy.
            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("billet_num", charter?.billetCod)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                requireContext(),
                getString(R.string.text_copied),
                Toast.LENGTH_SHORT
            ).show()
        }

        requireView().findViewById<MaterialButton>(R.id.share_btn).setOnClickListener {
            // Builds a plain-text send intent whose subject is formatted from the charter id and
            // installment title and whose body also adds the billet code, then starts it directly
            // rather than through a chooser.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                context?.getString(
                    R.string.charter_share_subject,
                    charter?.charterId,
                    charter?.installmentTitle
                )
            )
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                context?.getString(
                    R.string.charter_share_text,
                    charter?.charterId,
                    charter?.installmentTitle,
                    charter?.billetCod
                )
            )
            startActivity(shareIntent)
        }
    }
}
