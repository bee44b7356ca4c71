/*
 * Presenter that serves base fragments lookups of products, payment forms and offers by handing
 * each call to one repository. Offers are reached in two ways: through the activator-product link
 * for a product id, or directly from a list of offer ids. No state is shared between calls, so
 * they can run in any order.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.enums.PaymentFormType
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.PaymentForm
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.PaymentFormRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.BaseFragmentPresenterInterface

class BaseFragmentPresenter(
    private val productRepository: ProductRepository,
    private val paymentFormRepository: PaymentFormRepository,
    private val offerActivatorProductRepository: OfferActivatorProductRepository,
    private val offerRepository: OfferRepository
) : BaseFragmentPresenterInterface {

    suspend fun getEscalatedIdAsync(productId: String) =
        productRepository.getEscalatedIdAsync(productId)

    /**
     * Finds the payment form whose id is the one bound to CREDIT_CARD. The result is declared as a
     * non-null PaymentForm.
     */
    override suspend fun getCreditCardPaymentConditionAsync(): PaymentForm =
        paymentFormRepository.getByIdAsync(PaymentFormType.CREDIT_CARD.paymentFormId)

    /**
     * Goes through the product's activator links rather than looking up offers by their own ids.
     */
    override suspend fun getOffersAsync(productId: String): List<Offer> =
        offerActivatorProductRepository.getOffersFromActivatorProductAsync(productId)

    /**
     * Passes the whole id list to the repository in one call rather than looking up each id
     * separately.
     */
    suspend fun getOffersListByOfferIdsAsync(offerIds: List<String>): List<Offer> =
        offerRepository.getOfferListAsync(offerIds)
}
