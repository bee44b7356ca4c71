/*
 * Passes quantity changes from the main-menu fragments straight to OrderItemRepository and returns
 * the Job it creates, so callers can wait on it or cancel the update; offerId and the partial flag
 * are passed on unchanged.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.MainMenuBaseFragmentPresenterInterface
import kotlinx.coroutines.Job

class MainMenuBaseFragmentPresenter
constructor(
    private val orderItemRepository : OrderItemRepository
) : MainMenuBaseFragmentPresenterInterface
{

    override suspend fun changeAmountAsync(
        product: Product,
        amount: Int,
        offerId: String,
        thisNewAmountIsPartial: Boolean
    ): Job
    = orderItemRepository.changeAmountAsync(product, amount, offerId, thisNewAmountIsPartial)
}
