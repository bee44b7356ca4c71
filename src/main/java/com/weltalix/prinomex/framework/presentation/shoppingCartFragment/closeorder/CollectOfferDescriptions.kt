/*
 * Turns each list of offer descriptions emitted by the flow into a navigation from the shopping
 * cart to the offer list, carrying the offers as an array, then re-enables the sheet's fields.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import androidx.navigation.fragment.findNavController

import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.ShoppingCartFragmentDirections

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

suspend fun CloseOrderBottomSheetView.collectOfferDescriptions(
        offerDescriptions: Flow<List<OfferDescriptionPresentation>>,
    ) {
        offerDescriptions.collect { offers ->
            try {
                // The fragment is held weakly, so navigation is skipped when it has been
                // collected.
                weakFragment.get()
                    ?.findNavController()
                    ?.navigate(
                        ShoppingCartFragmentDirections
                            .actionShoppingCartFragmentToOfferListFragment(
                                offers.toTypedArray(),
                                ""
                            )
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs after every emission, even when navigation threw, so fields never stay
            // disabled.
            enableFields()
        }
    }
