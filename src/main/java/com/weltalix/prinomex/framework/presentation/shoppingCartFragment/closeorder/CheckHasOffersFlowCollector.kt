/*
 * Receives lists of offer descriptions from a flow and, for each one, navigates from the shopping
 * cart screen to the offer list screen, passing the offers as an array and an empty string as the
 * second navigation argument.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import androidx.navigation.fragment.findNavController

import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.ShoppingCartFragmentDirections
import com.weltalix.prinomex.utils.extensions.safeRun

import kotlinx.coroutines.flow.FlowCollector

class CheckHasOffersFlowCollector(private val view: CloseOrderBottomSheetView) :
    FlowCollector<List<OfferDescriptionPresentation>> {

    override suspend fun emit(value: List<OfferDescriptionPresentation>) {
        safeRun {
            // If weakFragment.get() returns null, no navigation happens; an empty list still
            // navigates, and the whole call runs inside safeRun.
            view.weakFragment.get()?.findNavController()?.navigate(
                ShoppingCartFragmentDirections
                    .actionShoppingCartFragmentToOfferListFragment(
                        value.toTypedArray(),
                        ""
                    )
            )
        }
    }
}
