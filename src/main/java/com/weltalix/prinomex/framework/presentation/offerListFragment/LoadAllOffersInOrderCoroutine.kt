package com.weltalix.prinomex.framework.presentation.offerListFragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine that loads the offers already in the current order and adds them to [OfferListFragment.offersInOrderList]
 */
suspend fun OfferListFragment.loadAllOffersInOrderCoroutine() {
    // The refresh indicator is shown before loading; this function never clears it.
    withContext(Dispatchers.Main) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = true
    }

    // Results are appended, so calling this twice without clearing duplicates entries.
    offersInOrderList.apply {
        addAll(presenter.getAllOffersInCurrentOrderAsync())
    }
}
