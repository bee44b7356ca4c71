package com.weltalix.prinomex.framework.presentation.awaitingMessageBottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.weltalix.prinomex.databinding.AwaitingMessageBottomSheetLayoutBinding
import com.weltalix.prinomex.domain.model.AwaitingMessage
import com.weltalix.prinomex.domain.usecase.awaitingMessages.AwaitingMessagesUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class AwaitingMessageBottomSheetFragment(private val awaitingMessage: AwaitingMessage? = null) :
    BottomSheetDialogFragment() {
    private val awaitingMessageUseCase by inject<AwaitingMessagesUseCase>()
    private lateinit var binding: AwaitingMessageBottomSheetLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Passing false lets the bottom sheet dialog attach the view itself rather than the
        // inflater adding it to the container.
        binding = AwaitingMessageBottomSheetLayoutBinding.inflate(
            layoutInflater,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = awaitingMessage?.title
        binding.content.text = awaitingMessage?.content

        // Both the close control and OK only dismiss. Neither changes the show count.
        binding.dismissFragment.setOnClickListener {
            dismiss()
        }

        binding.okBtn.setOnClickListener {
            dismiss()
        }

        // The scope is not tied to the fragment's lifecycle, so the increment still finishes after
        // dismissal. It runs on IO, off the main thread, once each time the view is created; a sheet
        // re-created by the system has no message, shows empty texts and counts nothing.
        CoroutineScope(Dispatchers.IO).launch {
            awaitingMessage?.let { awaitingMessageUseCase.incrementShowCount(it.id) }
        }
    }
}
