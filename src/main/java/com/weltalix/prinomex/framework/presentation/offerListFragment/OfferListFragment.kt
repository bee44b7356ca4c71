package com.weltalix.prinomex.framework.presentation.offerListFragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.adapter.OfferListRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.imageViewerOfferDialog.ImageViewerOfferDialog
import com.weltalix.prinomex.framework.presentation.offerMoreInformationDialog.OfferMoreInformationDialog
import com.weltalix.prinomex.utils.extensions.nonNullable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
class OfferListFragment : Fragment() {

    /**
     * Built lazily so the click callbacks see the fragment's view utilities and lifecycle scope
     * when first used.
     */
    private val adapter: OfferListRecyclerAdapter by lazy {
        OfferListRecyclerAdapter(
            { offer ->
                if (LoggedUser.sellingEnabled) chainForAnyOfferFragment(offer)
                else viewUtils.showMessage(
                    R.string.resource_forbidden_msg,
                    R.string.generic_alert_title
                )
            },
            { offer ->
                viewUtils.getSafeClickListener {
                    OfferMoreInformationDialog(requireContext(), offer).show()
                }
            },
            { offer ->
                viewUtils.getSafeClickListener {
                    context?.let { ImageViewerOfferDialog(it, lifecycleScope, offer) }
                }
            }, lifecycleScope
        )
    }

    // Opens the most specific catalog screen (groups, subgroups or products) for the offer's activators
    private fun checkOfferActivatorsGroups(offer: Offer) {
        lifecycleScope.launch(Dispatchers.IO) {
            val (groupIdList, subGroupIdList) = presenter.getGroupIdsAndSubGroupIdsFromOfferIdAsync(
                offer.offerId
            )

            try {
                // A group list wins over a subgroup list: more than one group opens group
                // selection even when there are several subgroups too.
                if (groupIdList.size > 1) {
                    // Navigation must run on the main thread, so this hops back from the IO
                    // coroutine; failures inside it go to the handler, not to the catch below.
                    lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        findNavController().navigate(
                            OfferListFragmentDirections.actionOfferListFragmentToCatalogGroupListFragment(
                                groupIdList.toTypedArray(),
                                offer.offerId
                            )
                        )
                    }
                    // Ends the IO coroutine once the navigation is queued, so the product load
                    // below is skipped.
                    return@launch
                } else if (subGroupIdList.size > 1) {
                    lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        findNavController().navigate(
                            OfferListFragmentDirections.actionOfferListFragmentToCatalogSubGroupListFragment(
                                groupIdList.firstOrNull().nonNullable(),
                                subGroupIdList = subGroupIdList.toTypedArray()
                            )
                        )
                    }
                    return@launch
                } else {
                    // Zero or one group and zero or one subgroup fall through to showing the
                    // offer's products directly.
                    val products = presenter.loadProductsEscalatedOfferAsync(offer.offerId)
                    lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        findNavController().navigate(
                            OfferListFragmentDirections.actionOfferListFragmentToCatalogProductListFragment(
                                products.distinctBy { it.productId }.toTypedArray(),
                                null,
                                false,
                                null
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
