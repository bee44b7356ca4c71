/*
 * Declares a suspending amount change that also returns a Job, so the work under that Job may
 * still be running after the call returns.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Product

import kotlinx.coroutines.Job

interface MainMenuBaseFragmentPresenterInterface {
    suspend fun changeAmountAsync(
        product: Product,
        amount: Int,
        offerId: String,
        thisNewAmountIsPartial: Boolean
    ): Job
}
