package com.weltalix.prinomex.view.fragment.offer

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.view.adapter.OfferListRecyclerAdapter
import com.weltalix.prinomex.view.dialog.OfferMoreInformationDialog

class OfferListFragment : Fragment() {

    private inner class LoadOffersFromFilterResult constructor(private val list: ArrayList<Offer>) :
        Runnable {
        override fun run() {
            // A single offer jumps straight to its own screen unless the saved state sets
            // "mustRedirectToOffer" to false; with no saved value the redirect happens.
            if (list.size == 1 && InstanceStatePersister.restoreInstanceState(OfferListFragment::class.java.simpleName)
                    .getBoolean(
                        "mustRedirectToOffer",
                        true
                    )
            ) {
                chainForAnyOfferFragment(list[0])
            }
            // The banner and list are still filled after a redirect, so the list is ready when the
            // user navigates back.
            initOfferBanner(list)
            addListInRecyclerView(list)
        }
    }

    private fun loadOffersFromFilterFailureHandler(e: Throwable) {
        // Reopens query-text handling after a failed load so the next search can run.
        this.isCanExecuteOnQueryTextChange = true
        // The spinner is stopped on the UI thread; if the fragment has no activity or view,
        // nothing happens.
        activity?.runOnUiThread(LoadOffersFromFilterStopRefresh())
    }

    private inner class LoadOffersFromFilterStopRefresh : Runnable {
        override fun run() {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
                    false
        }
    }

    private inner class LoadOffersFromFilterRefreshing : Runnable {
        override fun run() {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
                    true
        }
    }

    /**
     * Built lazily so the callbacks and lifecycleScope are taken only when the adapter is first
     * used.
     */
    private val adapter: OfferListRecyclerAdapter by lazy {
        OfferListRecyclerAdapter(
                adapterCallback1(this@OfferListFragment),
                adapterCallback2(this@OfferListFragment),
                adapterCallback3(this@OfferListFragment),
                adapterCallback4(this@OfferListFragment),
                adapterCallback5(this@OfferListFragment),
                adapterCallback6(this@OfferListFragment),
                adapterCallback7(this@OfferListFragment),
                adapterCallback8(this@OfferListFragment),
                { offer: Offer -> viewUtils.getSafeClickListener { OfferMoreInformationDialog(context!!, offer).show() } },
                adapterCallback10(this@OfferListFragment),
                lifecycleScope
        )
    }

    private suspend fun checkOfferActivatorsGroups(selectedOffer: Offer) {
        val listOfGroups =
                presenter.getOfferActivatorsGroupIdListAsync(selectedOffer.offerId)
        val listOfSubGroups =
                presenter.getOfferActivatorsSubGroupIdListAsync(selectedOffer.offerId)
        try {
            // More than one activator group goes to group selection, which takes precedence over
            // subgroups.
            if (listOfGroups.size > 1) {
                activity?.runOnUiThread {
                    findNavController().navigate(
                        OfferListFragmentDirections.actionOfferListFragmentToCatalogGroupListFragment(
                            listOfGroups.toTypedArray(), selectedOffer.offerId
                        )
                    )
                }
                return
            } else if (listOfSubGroups.size > 1) {
                activity?.runOnUiThread {
                            findNavController().navigate(OfferListFragmentDirections.actionOfferListFragmentToCatalogSubGroupListFragment(
                                listOfGroups[0], externalSubgroupIdList = listOfSubGroups.toTypedArray()
                            )
                )
            }
                } else {
                // With at most one group and one subgroup, the escalated-offer products are listed
                // directly, one entry per productId.
                val products = presenter.loadProductsEscalatedOfferAsync(selectedOffer.offerId)
                activity?.runOnUiThread {
                    findNavController().navigate(
                        OfferListFragmentDirections.actionOfferListFragmentToCatalogProductListFragment(
                                products.distinctBy { it.productId }
                                    .toTypedArray(), null, false, null
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
