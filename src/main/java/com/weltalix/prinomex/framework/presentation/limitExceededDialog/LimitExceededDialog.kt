/*
 * Shows a modal notice that a limit was exceeded, with a borderless, untitled window that only the
 * OK button dismisses from the layout; taps outside it are ignored.
 */
package com.weltalix.prinomex.framework.presentation.limitExceededDialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.weltalix.prinomex.databinding.DialogLimitExceededBinding

class LimitExceededDialog(context: Context) : AppCompatDialog(context) {

    private lateinit var binding: DialogLimitExceededBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLimitExceededBinding.inflate(layoutInflater)

        setCanceledOnTouchOutside(false)
        setTitle(null)
        // requestWindowFeature has to run before setContentView, since the window rejects feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)

        binding.btnOk.setOnClickListener {
            dismiss()
        }

    }

}
