/*
 * Keeps the binding only between onCreateView and onDestroyView.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionLabelsDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.weltalix.prinomex.databinding.ClientSelectionLabelsDialogBinding

/**
 * Shows what the labels of the client list mean; the OK button closes it.
 */
class ClientSelectionLabelsDialog : DialogFragment() {

    /**
     * Cleared in onDestroyView, so the fragment does not hold on to a destroyed view tree while it
     * lives on.
     */
    private var _binding: ClientSelectionLabelsDialogBinding? = null
    /**
     * Valid only while a view exists. Read before onCreateView or after onDestroyView, it throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ClientSelectionLabelsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.okBtn.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
