package com.weltalix.prinomex.framework.presentation.updateAppDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.weltalix.prinomex.R

class UpdateAppDialog : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated even with no container, so the dialog shows its own view; the
        // inflated layout is not attached to the container.
        return inflater.inflate(R.layout.update_app_dialog_layout, container, false)
    }
}
