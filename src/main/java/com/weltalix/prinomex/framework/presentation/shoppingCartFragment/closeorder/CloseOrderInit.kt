/*
 * Prepares the close-order sheet by loading payment forms and fetching the offers that are almost
 * reached, then, on the main thread, shows those offers and wires the send and share buttons. The
 * buttons arrive as Ref holders and are cast to MaterialButton and AppCompatImageView, so a holder
 * of another type throws when cast. A send click checks on the IO dispatcher whether the database
 * holds valid data. It then either disables the fields and sends, or shows the out-of-sync
 * message.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.extensions.toWeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloseOrderInit(private val view: CloseOrderBottomSheetView, private val sendOrderBtn: Ref.ObjectRef<*>,private val shareOrderBtn: Ref.ObjectRef<*>) {
    suspend fun invoke(){
        view.loadPaymentFormsAsync()
        // The client is read only once, here, so a later click sends for the client set at this
        // point, not at click time.
        val client = view.globalValueUtils.client

        val offersAlmostThere = view.presenter.offersAlmostThereAsync()
        withContext(Dispatchers.Main) {
            // A null result is passed on as an empty list.
            view.checkHasOffersAlmostThere(offersAlmostThere.orEmpty())

            (sendOrderBtn.element as MaterialButton).setOnClickListener(
                view.viewUtils.getSafeClickListener {
                    // Each click builds its own handler from a weak reference to the context and
                    // launches a new IO coroutine with it.
                    val handler = CoroutineExceptionHandlers.getDefaultHandler(view.context.toWeakReference())
                    CoroutineScope(Dispatchers.IO + handler).launch {
                        if (view.presenter.databaseHasValidData()) {
                            withContext(Dispatchers.Main) {
                                // The fields are disabled on the main thread before sending
                                // starts.
                                view.disableFields()
                            }
                            // Sending is skipped when no client is set.
                            client?.let { view.onSentButtonClickAsync(it) }
                        } else {
                            // Local data is out of date: report the allowed out-of-sync time on the main thread
                            val maximumOutOfSyncTime = view.presenter.getMaximumOutOfSyncTime()
                            withContext(Dispatchers.Main) {
                                SyncTimeMessageAction(view, client, Ref.IntRef().apply { element = maximumOutOfSyncTime }).run()
                            }
                        }
                    }
                }
            )
            view.onOrderObservationTextChanged()
            (shareOrderBtn.element as AppCompatImageView).setOnClickListener {
                view.onSharedClickButton()
            }

        }
    }
}
