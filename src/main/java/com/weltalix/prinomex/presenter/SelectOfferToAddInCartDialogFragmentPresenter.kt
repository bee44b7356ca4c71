/*
 * Loads the offers linked to a product by handing each request to a newly created repository.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.SelectOfferToAddInCartFragmentPresenterInterface

class SelectOfferToAddInCartDialogFragmentPresenter :
    SelectOfferToAddInCartFragmentPresenterInterface {
    /**
     * A fresh repository is built on every call, so no state carries between lookups.
     */
    override suspend fun getOffersAsync(productId: String): List<Offer> =
        OfferActivatorProductRepository().getOffersFromActivatorProductAsync(productId)
}
