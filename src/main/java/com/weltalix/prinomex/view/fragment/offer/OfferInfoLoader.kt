/*
 * Fills the fragment's activator, bonus, product and subgroup lists for the current offer, then
 * notifies the adapter on the main dispatcher and waits for the offer header refresh. Each step
 * suspends in turn, so the subgroup lookup sees both product groups.
 */
package com.weltalix.prinomex.view.fragment.offer

import com.weltalix.prinomex.utils.DispatcherCompensation
import kotlinx.coroutines.withContext

class OfferInfoLoader(
    private val fragment: OfferManualMultipleBonusFragment
) {

    suspend fun loadOfferInfo() {
        // This throws if offer is null, so offer must be set before loading.
        fragment.activatorsList.addAll(fragment.presenter.loadActivatorAsync(fragment.offer!!.offerId))
        fragment.bonusProductList.addAll(fragment.presenter.loadBonusAsync(fragment.offer!!.offerId))

        // Activator products are not subsidized, bonus products are
        val activatorProducts = fragment.presenter.getProductListAsync(fragment.activatorsList.map { it.productId })
            .onEach { product -> product.isSubsidized = false }

        fragment.offerProductsList.addAll(activatorProducts)
        // The adapter receives offerProductsList while it holds the activators and before the
        // bonus products are appended.
        fragment.adapter.addAll(fragment.offerProductsList)

        val bonusProducts = fragment.presenter.getProductListAsync(fragment.bonusProductList.map { it.productId })
            .onEach { product -> product.isSubsidized = true }

        fragment.offerProductsList.addAll(bonusProducts)
        fragment.subGroupList.addAll(fragment.presenter.getSubGroupOfOfferProductsAsync(fragment.offerProductsList.map { it.productId }))
        withContext(DispatcherCompensation.mainDispatcher) {
            fragment.adapter.notifyDataSetChanged()
        }
        fragment.updateOfferHeaderAsync().await()
    }

}
