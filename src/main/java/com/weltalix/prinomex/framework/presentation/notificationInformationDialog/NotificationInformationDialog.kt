/*
 * Shows an untitled informational dialog whose inflated layout supplies all visible content. The
 * OK button, its only wired control, dismisses it. Window setup happens in onCreate before the
 * content view is set, and the binding is created there too, so it cannot be used before onCreate
 * runs.
 */
package com.weltalix.prinomex.framework.presentation.notificationInformationDialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.weltalix.prinomex.databinding.NotificationInformationDialogLayoutBinding

class NotificationInformationDialog(context: Context) : AppCompatDialog(context) {

    private lateinit var binding: NotificationInformationDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
        setTitle(null)
        // Window features must be requested before setContentView below, or the request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background leaves only the layout's own drawing visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        binding = NotificationInformationDialogLayoutBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.notificationInformationDialogOkBtn.setOnClickListener {
            dismiss()
        }
    }

}
