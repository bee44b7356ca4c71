/*
 * Ends the offer header's loading state when invoked, by launching on the fragment's lifecycle
 * scope on the main thread and calling finishLoading on the header view.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.commons.headerOffer.HeaderOfferView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RefreshOfferHeaderHandler(private val fragment: OfferManualFragment) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        with(fragment) {
            // The cause is never read, so every call does the same thing, with or without a
            // Throwable.
            lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                val offerHeader = view!!.findViewById<HeaderOfferView>(R.id.offer_manual_header_container)
                offerHeader?.finishLoading()
            }
        }
    }
}
