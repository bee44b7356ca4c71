/*
 * Loads an offer's products and description presentations through suspending calls to a repository
 * and a use case, and decides whether going to an offer is allowed. Both goToOffer and
 * changeButtonColorByOffer read the same check on the globally selected order in progress, so the
 * navigation outcome and the button colour agree for the same order state.
 */
package com.weltalix.prinomex.framework.presentation.redirectOfferFragment

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDescriptionPresentationUseCase
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.extensions.setBackgroundColorWithAttr
import com.weltalix.prinomex.framework.extensions.setTintColorCustomFloatingButton
import com.weltalix.prinomex.framework.presentation.commons.BaseViewModel

class RedirectOfferViewModel(
    private val productRepository: ProductRepositoryImpl,
    private val loadOfferDescriptionPresentationUseCase: LoadOfferDescriptionPresentationUseCase
) : BaseViewModel() {

    suspend fun loadOfferProducts(offerId: String): List<Product> = productRepository
        .getOfferProductListAsync(offerId)

    suspend fun loadOfferDescriptionPresentationList(
        offerList: List<Offer>
    ): List<OfferDescriptionPresentation> = loadOfferDescriptionPresentationUseCase
        .execute(offerList)

    private fun checkHasOfferToProcessing(): Boolean {
        // With no selected order, the elvis operator falls back to true, so navigation is allowed
        // and the button gets the accent colour.
        return OrderInProgress.selectedOrder?.hasOfferToProcessing ?: true
    }

    /**
     * Runs exactly one of the two callbacks; the caller supplies both the navigation and the error
     * reaction.
     */
    fun goToOffer(onGoToOffer: () -> Unit, onError: () -> Unit) {
        if (checkHasOfferToProcessing()) {
            onGoToOffer.invoke()
        } else {
            onError.invoke()
        }
    }

    fun changeButtonColorByOffer(floatButtom: FloatingActionButton) {
        if (checkHasOfferToProcessing()) {
            floatButtom.setBackgroundColorWithAttr(R.attr.colorAccent)
        } else {
            floatButtom.setTintColorCustomFloatingButton(android.R.color.darker_gray)
        }
    }

}
