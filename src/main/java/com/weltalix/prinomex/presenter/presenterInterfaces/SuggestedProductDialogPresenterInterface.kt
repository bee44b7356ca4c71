package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Product

/**
 * Declares suspending checks for the suggested-product dialog: the suggestion list, whether the
 * client has a restricted mix, and whether a product has a frozen price.
 */
interface SuggestedProductDialogPresenterInterface {
    suspend fun getSuggestedProductsList(productId: String): MutableList<Product>
    suspend fun clientHasRestrictedMixAsync(): Boolean
    suspend fun checkProductHasFrozenPrice(productId: String): Boolean
}
