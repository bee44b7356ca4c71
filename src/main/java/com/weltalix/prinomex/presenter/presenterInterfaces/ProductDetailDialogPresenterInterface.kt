/*
 * Declares suspending lookups for a product detail dialog: a subgroup description, offer codes
 * with nullable entries, and suggestions.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Product

interface ProductDetailDialogPresenterInterface {
    suspend fun getSubgroupDescription(subgroupId: String?): String
    suspend fun getOffersCodList(productId: String): MutableList<String?>
    suspend fun getSuggestedProductListAsync(productId: String): List<Product>
}
