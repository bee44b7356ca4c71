package com.weltalix.prinomex.view.dialog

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
        // Inflates even with no container, so the dialog gets its content view.
        return inflater.inflate(R.layout.update_app_dialog_layout, container, false)
    }
}
