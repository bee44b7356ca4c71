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
        // With no container this returns null, so the fragment shows no view of its own; the
        // inflated layout is not attached to the container.
        return container?.let {
            LayoutInflater.from(it.context).inflate(R.layout.update_app_dialog_layout, it, false)
        } as? View
    }
}
