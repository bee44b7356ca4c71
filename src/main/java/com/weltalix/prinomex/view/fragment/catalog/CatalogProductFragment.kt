package com.weltalix.prinomex.view.fragment.catalog

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.model.ProductData
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.SafeCrashlytics
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CatalogProductFragment : Fragment() {

    private suspend fun onMessageEventUpdate() {
        try {
            // The update finishes before the adapter is notified, so the redraw sees the new
            // values.
            updateProductDataMutableValueUseCase.executeAsync(adapter.itemsData, externalOfferId)
            withContext(Dispatchers.Main) {
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so a failed update leaves the list as it was.
            SafeCrashlytics.logException(e)
            e.printStackTrace()
        }
    }

    private inner class RefreshStatePosRedirectingToOffer : Runnable {
        override fun run() {
            // Runs on Dispatchers.Default so the data update stays off the main thread; the
            // handler catches failures so they do not crash the app.
            val job = lifecycleScope.launch(Dispatchers.Default + CoroutineExceptionHandlers.exceptionHandler) {
                val productsList =
                    updateProductDataMutableValueUseCase.executeAsync(
                        state?.productDataList!!,
                        offerId
                    )
                // Adapter and view changes must run on the main thread, so the clear, refill and
                // scroll happen together here after the data is ready.
                withContext(Dispatchers.Main) {
                    adapter.clear()
                    refreshSelectedFilters()
                    showSearchView()
                    // Throws if state or its product list is null at this point.
                    adapter.addAll(state?.productList!!, productsList)
                    scrollToPositionWithOffset()
                }
            }
            // The job is handed over right after launch, so completion handling is attached while
            // the coroutine may still be running.
            onInvokeOnCompletionRefreshStatePosRedirectingToOffer(job)
        }
    }

    private inner class SimilarProductsLookup : (String) -> Deferred<Boolean> {
        /**
         * The lookup runs on Dispatchers.IO and is tied to the fragment's lifecycle, so it is
         * cancelled when the fragment is destroyed.
         */
        override fun invoke(productId: String): Deferred<Boolean> = lifecycleScope.async(Dispatchers.IO) {
                presenter.productHasSimilarProductsAsync(productId)
        }
    }

    private inner class FrozenPriceLookup : (String) -> Deferred<Boolean> {
        override fun invoke(productId: String): Deferred<Boolean> = lifecycleScope.async(Dispatchers.IO) {
            presenter.checkProductHasFrozenPrice(productId)
        }
    }

    private suspend fun ProductData.redirectToSuggestedProducts() {
        val suggestedProductList = presenter.getSuggestedProductListAsync(productId)
        selfRedirect(
            suggestedProductList,
            this.subgroupId,
            this.lucky
        )
    }
}
