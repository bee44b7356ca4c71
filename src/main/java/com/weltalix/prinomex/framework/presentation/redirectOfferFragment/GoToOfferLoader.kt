/*
 * Loads the products of one offer through the fragment's presenter, then switches to the main
 * dispatcher and picks a navigation target from the offer's type and the spread of its products.
 * Offers of type BonusB or BonusQ open the automatic or the manual offer screen, chosen by the
 * offer's isAutomatic flag. Other offers open the catalog group list when their products span
 * several groups, the same list with subgroup ids when they span several subgroups, and otherwise
 * the product list. Every target also receives the fragment's inclusion code.
 */
package com.weltalix.prinomex.framework.presentation.redirectOfferFragment

import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.sealedClasses.OfferType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GoToOfferLoader(private val fragment: RedirectOfferFragment, private val offerDescriptionPresentation: OfferDescriptionPresentation) {

    suspend fun run() {
        val offerId = offerDescriptionPresentation.offer.offerId
        // The product load runs on the caller's dispatcher, before the switch to Main.
        val productList = fragment.presenter.loadOfferProducts(offerId)
        withContext(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            // Bonus offers open their own screen; other offers open the catalog,
            // narrowed to groups or subgroups when the products span more than one.
            when {
                (offerDescriptionPresentation.offer.typeOffer == OfferType.BonusB.type || offerDescriptionPresentation.offer.typeOffer == OfferType.BonusQ.type) && offerDescriptionPresentation.offer.isAutomatic -> {
                    fragment.findNavController().navigate(
                        RedirectOfferFragmentDirections
                            .actionRedirectOfferFragmentToAutomaticOfferFragment(
                                offerDescriptionPresentation.offer,
                                true, inclusionTypeCode = fragment.getInclusionCode()
                            )
                    )
                }
                // Reached only by non-automatic bonus offers, because the branch above has already
                // taken the automatic ones.
                offerDescriptionPresentation.offer.typeOffer == OfferType.BonusB.type || offerDescriptionPresentation.offer.typeOffer == OfferType.BonusQ.type -> {
                    fragment.findNavController().navigate(
                        RedirectOfferFragmentDirections
                            .actionRedirectOfferFragmentToOfferManualFragment(
                                offerDescriptionPresentation.offer,
                                true,
                                fragment.getInclusionCode()
                            )
                    )
                }
                // Example: group ids 1, 1, 2 give two distinct ids and choose this branch, but the
                // array passed on keeps all three ids, duplicates included.
                productList.distinctBy { it.groupId }.size > 1 -> {
                    fragment.findNavController().navigate(
                        RedirectOfferFragmentDirections
                            .actionRedirectOfferFragmentToCatalogGroupListFragment(
                                productList.map { it.groupId }.toTypedArray(),
                                offerDescriptionPresentation.offer.offerId, inclusionTypeCode = fragment.getInclusionCode()
                            )
                    )
                }
                // Checked only when every product shares one group. For example, group 1 with
                // subgroups 5 and 6 lands here and passes subgroup ids to the same group list
                // destination.
                productList.distinctBy { it.subgroupId }.size > 1 -> {
                    fragment.findNavController().navigate(
                        RedirectOfferFragmentDirections
                            .actionRedirectOfferFragmentToCatalogGroupListFragment(
                                productList.map { it.subgroupId }.toTypedArray(),
                                offerDescriptionPresentation.offer.offerId, inclusionTypeCode = fragment.getInclusionCode()
                            )
                    )
                }
                else -> {
                    // One group and one subgroup, or an empty product list, go straight to the
                    // product list with the loaded products.
                    fragment.findNavController().navigate(
                        RedirectOfferFragmentDirections
                            .actionRedirectOfferFragmentToCatalogProductListFragment(
                                productList.toTypedArray(),
                                null, false, null, null, true,
                                inclusionTypeCode = fragment.getInclusionCode()
                            )
                    )
                }
            }
        }
    }

}
