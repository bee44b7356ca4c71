package com.weltalix.prinomex.framework.presentation.mainMenuBaseFragment

import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import kotlinx.coroutines.Job

class MainMenuBaseFragmentPresenter(private val orderItemRepository: OrderItemRepository) {

    /**
     * Delegates straight to the repository; the returned Job lets callers wait on or cancel the
     * amount change.
     */
    suspend fun changeAmountAsync(
        product: Product,
        amount: Int,
        offerId: String,
        inclusionTypeCode: Int,
        thisNewAmountIsPartial: Boolean
    ): Job = orderItemRepository.changeAmountAsync(product, amount, offerId, inclusionTypeCode, thisNewAmountIsPartial)
}
