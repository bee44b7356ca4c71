/*
 * Picks the offers shown by OfferListFragment for a filter and wraps the work in the progress
 * indicator. Activators are fetched only while activatorsList is empty. UI updates run through
 * activity, so they are skipped when it is null.
 */
package com.weltalix.prinomex.view.fragment.offer

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.OfferType

suspend fun OfferListFragment.loadOffersFromFilter(filter: String, groupId: String) {
    activity?.runOnUiThread { binding.progressCircular.show() }
    if(activatorsList.isEmpty()) activatorsList.addAll(presenter.getActivatorsListAsync())
    val packedOffersList = when (filter) {
        OfferType.ALL.type -> {
            // ALL reuses the unfiltered list unless the saved "refreshing" flag asks for a fresh
            // fetch.
            if (savedState.getBoolean("refreshing", false))
                presenter.getOffersByCategoryGroupIDAsync(offerCategory)
            else unfilteredOfferList
        }

        getString(R.string.almost_there_offers) -> {
            presenter.getAlmostThereOfferListFromCategoryAsync(groupId)
        }

        getString(R.string.activated_offers) -> {
            // Keeps offers whose id has amountActivated above zero in offersInOrderList; that id
            // list is rebuilt for each offer.
            unfilteredOfferList.filter { offer ->
                offersInOrderList.filter { it.amountActivated > 0 }.map { it.offerId }.contains(offer.offerId)
            }
        }

        else -> {
            presenter.loadByOfferType(filter, unfilteredOfferList)
        }
    }

    val filteredOffers = ArrayList(packedOffersList)

    activity?.runOnUiThread {
        offerList = filteredOffers
        binding.progressCircular.hide()
    }
}
