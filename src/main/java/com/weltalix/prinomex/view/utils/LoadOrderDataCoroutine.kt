/*
 * Gathers the close-order sheet's payment forms, client and almost-there offers, then switches to
 * the main dispatcher to show the offers and attach the send, observation-text and share handlers.
 */
package com.weltalix.prinomex.view.utils

import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.extensions.toWeakReference
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadOrderDataCoroutine(
    private val view: CloseOrderBottomSheetView,
    private val sendOrderBtn: Button,
    private val shareOrderBtn: ImageView,
) {
    // Loads payment forms and almost-there offers, then wires the buttons on the main thread.
    suspend fun run() {
        view.loadPaymentFormsAsync()
        // The client is read once here and captured by the send handler, so every click sends this
        // value.
        val client = view.globalValueUtils.getClient()
        val presenter = view.presenter
        val offersAlmostThere = presenter.offersAlmostThereAsync()
        withContext(Dispatchers.Main) {
            view.checkHasOffersAlmostThere(offersAlmostThere)
            sendOrderBtn.setOnClickListener(view.viewUtils.getSafeClickListener {
                view.disableFields()
                with(view) {
                    // Sending runs on IO inside the fragment's lifecycle scope, with exceptions
                    // routed to the default handler.
                    baseFragment.lifecycleScope.launch(Dispatchers.IO +
                            CoroutineExceptionHandlers.getDefaultHandler(context.toWeakReference())) {
                        onSentButtonClickAsync(client)
                    }
                }
            })
            view.onOrderObservationTextChanged()
            shareOrderBtn.setOnClickListener { view.onSharedClickButton() }
        }
    }
}
