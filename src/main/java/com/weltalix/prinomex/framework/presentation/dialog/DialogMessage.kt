/*
 * Shows a message dialog with a title, optional code and exception lines, and up to two buttons
 * whose callbacks run after the dialog is dismissed. The answered flag records a button press so
 * that onPause can tell a pressed button apart from leaving the screen.
 */
package com.weltalix.prinomex.framework.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.DialogMessageBinding
import com.weltalix.prinomex.framework.extensions.showView

class DialogMessage(
    private val message: String,
    private val title: String = "",
    private val code: Int? = null,
    private val exception: Throwable? = null,
    private val cancelable: Boolean = false,
    private val okBtnLabel: String = "OK",
    private val okBtn: (() -> Unit)? = null,
    private val noBtnLabel: String = "Não",
    private val noBtn: (() -> Unit)? = null
) : DialogFragment() {

    private val binding by lazy {
        DialogMessageBinding.inflate(layoutInflater)
    }

    /**
     * Set by either button before dismissing, so onPause does not run the second callback a second
     * time.
     */
    private var answered = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = this
        // Back press and outside touch close the dialog only when cancelable is true.
        isCancelable = cancelable
        with(binding.btnOk) {
            text = okBtnLabel
            setOnClickListener {
                answered = true
                dialog.dismiss()
                okBtn?.invoke()
            }
        }
        // The second button appears only when a callback for it exists; the OK button is always
        // shown.
        binding.btnNo.showView(noBtn != null)
        binding.btnNo.apply {
            text = noBtnLabel
            setOnClickListener {
                answered = true
                dialog.dismiss()
                noBtn?.invoke()
            }
        }

        // The exception line and the wait icon appear only when an exception is given.
        binding.exceptionText.showView(exception != null)
        binding.iconWait.showView(exception != null)
        binding.codeText.showView(code != null)
        // Text is set even when hidden, so a null code renders as "Code: null" if the view is
        // later shown.
        binding.codeText.text = "Code: $code"
        binding.exceptionText.text = "Exception: $exception"
        binding.titleDialog.text = title
        binding.messageDialog.text = message
    }

    /**
     * Leaving the screen closes the dialog and, if no button was pressed yet, runs the second
     * button's callback, as if the user had pressed it.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
        if (!answered) noBtn?.invoke()
    }

    override fun getTheme(): Int {
        return R.style.RoundedCornersDialog
    }
}
