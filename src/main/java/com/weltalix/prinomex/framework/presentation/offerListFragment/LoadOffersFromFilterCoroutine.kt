/*
 * Chooses the offers matching a filter string and shows them. The refresh indicator is switched on
 * in the main thread first, and then the list is built from cached or presenter data. Back on the
 * main thread, a single result may redirect to its offer before the banner and recycler view
 * receive the list.
 */
package com.weltalix.prinomex.framework.presentation.offerListFragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import com.weltalix.prinomex.sealedClasses.OfferType
import com.weltalix.prinomex.utils.InstanceStatePersister
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine that loads an list of offers filtered by offer type and can add it on a [recyclerView]
 */
suspend fun OfferListFragment.loadOffersFromFilterCoroutine(
    filter: String,
    groupId: String
) {
    withContext(Dispatchers.Main) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
            true
    }

    val loadFilteredOfferList = if (filter == OfferType.All.type) {
        //Reloads from the presenter only when the saved state is marked as refreshing
        if (!savedState.getBoolean("refreshing", false)) {
            unfilteredOfferList
        } else {
            presenter.getOffersByCategoryGroupIDAsync(offerCategory)
        }
    } else if (filter == getString(R.string.almost_there_offers)) {
        presenter.getAlmostThereOfferListFromCategoryAsync(groupId)
    } else if (filter == getString(R.string.activated_offers)) {
        // Keeps each cached offer whose id belongs to an order entry with amountActivated above
        // zero; with entries A (2) and B (0), only offer A stays.
        unfilteredOfferList.filter {
            offersInOrderList.filter { order ->
                order.amountActivated > 0
            }.map { it.offerId }
                .contains(it.offer.offerId)
        }
    } else {
        presenter.loadByOfferType(filter, unfilteredOfferList)
    }

    val list: ArrayList<OfferDescriptionPresentation> = ArrayList(loadFilteredOfferList)

    withContext(Dispatchers.Main) {
        // Redirects only when exactly one offer matched and the persisted flag is not false; a
        // missing flag counts as true.
        if (list.size == 1 && InstanceStatePersister.restoreInstanceState(OfferListFragment::class.java.simpleName)
                .getBoolean("mustRedirectToOffer", true)
        ) chainForAnyOfferFragment(
            list[0].offer
        )

        initOfferBanner(list)

        addListInRecyclerView(list)
    }
}
