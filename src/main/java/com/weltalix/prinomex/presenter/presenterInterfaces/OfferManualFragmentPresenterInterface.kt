/*
 * Extends the generic offer contract for a manual offer. It adds suspending loads of activators
 * and bonus products, an activator amount, and subgroups and products for id lists. It also adds
 * suggestion and frozen-price checks and the offer's in-order state.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.OfferBonusProduct
import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.SubGroup

interface OfferManualFragmentPresenterInterface : GenericOfferFragmentPresenterInterface {
    suspend fun loadActivatorAsync(offerId: String): MutableList<OfferActivatorProduct>
    suspend fun loadBonusAsync(offerId: String): MutableList<OfferBonusProduct>
    /**
     * Needs the activator product ids as well as the offer id.
     */
    suspend fun getActivatorsAmountAsync(activatorProductsIds: List<String>, offerId: String): Int
    suspend fun getSubGroupOfOfferProductsAsync(productIdList: List<String>): List<SubGroup>
    /**
     * productIdList is nullable, so callers may pass null instead of a list.
     */
    suspend fun getProductListAsync(productIdList: List<String>?): List<Product>
    suspend fun hasSuggestedProductAsync(productId: String): Boolean
    suspend fun checkProductHasFrozenPrice(productId: String): Boolean
    suspend fun getOfferInOrderAsync(offerId: String): OfferInOrder
}
