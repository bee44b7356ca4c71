/*
 * Rebuilds the catalogue list after the user comes back from an offer. On IO it updates the
 * product presentation list for the fragment's offerId. Then on the main thread it replaces the
 * adapter's rows and scrolls. As a Runnable it can be posted to run later, and completion handling
 * is attached through the fragment.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.framework.CoroutineExceptionHandlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RefreshStateAfterOfferRunnable(
    private val fragment: CatalogProductFragment
)  : Runnable {
    override fun run() {
        // Launched in the fragment's lifecycle scope, so destroying the fragment cancels the work
        // before the UI steps run.
        val job = fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            // Throws if state or its list is null; the dumpster handler then receives the
            // exception and the UI steps never run.
            val productPresentationList = fragment.getState()?.productPresentationList!!
            // Runs off the main thread. The list it returns is what the adapter is refilled with
            // below.
            val productDataList = fragment.updateMutableValueInProductPresentationUseCase.executeAsync(productPresentationList, fragment.offerId)
            withContext(Dispatchers.Main) {
                // Clearing before refreshing filters and re-adding data keeps the adapter from
                // showing stale and new rows together; scrolling comes last so the offset applies
                // to the new list.
                fragment.adapter.clear()
                fragment.refreshSelectedFilters()
                fragment.showSearchView()
                fragment.adapter.addAll(productDataList)
                fragment.scrollToPositionWithOffset()
            }
        }
        // Registers completion handling on the job right after launch, so it also sees
        // cancellation or failure.
        fragment.onInvokeOnCompletionRefreshStatePosRedirectingToOffer(job)
    }
}
