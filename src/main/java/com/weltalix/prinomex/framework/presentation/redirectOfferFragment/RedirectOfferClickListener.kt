/*
 * Handles taps by asking the fragment's presenter to proceed to the offer. The presenter picks one
 * of two callbacks: opening the offer through fragment.goToOffer with the pager adapter, or
 * showing the processing-disabled message. The work runs in a coroutine on the fragment's
 * lifecycleScope, so it is cancelled when that lifecycle is destroyed.
 */
package com.weltalix.prinomex.framework.presentation.redirectOfferFragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.adapter.OfferDetailsPagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RedirectOfferClickListener(
    private val fragment: RedirectOfferFragment,
    private val adapter: OfferDetailsPagerAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Dispatchers.Main is needed because both callbacks touch views. Uncaught exceptions from
        // this coroutine go to dumpsterExceptionHandler.
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            // The tapped view v is ignored, so every click follows the same path.
            fragment.presenter.goToOffer(
                onGoToOffer = {
                    fragment.goToOffer(
                        adapter = adapter
                    )
                },
                onError = {
                    fragment.viewUtils.showMessage(R.string.redirect_offer_processing_disabled)
                }
            )
        }
    }
}
