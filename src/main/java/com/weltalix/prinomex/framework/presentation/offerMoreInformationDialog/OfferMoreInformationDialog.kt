/*
 * Shows an offer's description in a borderless dialog that loads its content when shown. show()
 * wires the close button, signals that loading began, runs the description use case on the IO
 * dispatcher, and puts the result into the data binding. It then refreshes the views on the main
 * thread and signals that loading finished.
 */
package com.weltalix.prinomex.framework.presentation.offerMoreInformationDialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDescriptionPresentationUseCase
import com.weltalix.prinomex.databinding.DialogOfferDescriptionBinding
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import androidx.appcompat.app.AppCompatDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

class OfferMoreInformationDialog(
    context: Context,
    private val offer: Offer
) : AppCompatDialog(context), KoinComponent {
    private val binding: DialogOfferDescriptionBinding =
        DialogOfferDescriptionBinding.inflate(layoutInflater, null, false)

    private val loadOfferDescriptionPresentationUseCase: LoadOfferDescriptionPresentationUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature must be requested before content is added, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Only the close button dismisses it.
        setCanceledOnTouchOutside(false)
        setTitle(null)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun show() {

        binding.dialogOfferMoreInformationClose.setOnClickListener{
            this.dismiss()
        }

        ObservableUtils.notifyInitLoadMenuActivity()
        // A new scope is created on each call, so each show starts its own load.
        CoroutineScope(CoroutineExceptionHandlers.exceptionHandler + Dispatchers.IO).launch {
            val offerDescriptionPresentation = loadOfferDescriptionPresentationUseCase.execute(offer)
            binding.dialogOfferDescriptionPresentation = offerDescriptionPresentation

            withContext(Dispatchers.Main) {
                // Applies the value set off the main thread to the views at once, on Main.
                binding.executePendingBindings()
            }

        }.invokeOnCompletion {
            // Runs once the coroutine ends, whether the load succeeded or threw, so this finish
            // signal pairs with the start signal.
            ObservableUtils.notifyFinishLoadMenuActivity()
        }

        super.show()
    }

}
