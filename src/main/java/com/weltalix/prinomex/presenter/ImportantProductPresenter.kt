/*
 * Looks up the billed amount of one order item in the order held by OrderInProgress.selectedOrder,
 * and returns zero when the repository finds no matching item.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.ImportantProductPresenterInterface

class ImportantProductPresenter : ImportantProductPresenterInterface {
    private val orderItemRepository = OrderItemRepository()

    override suspend fun getSubsidizedItemCountAsync(orderItemId: String?): Int {
        // With no selected order, the lookup still runs, using an empty order id.
        val orderId = (OrderInProgress.selectedOrder?.orderId).orEmpty()
        return orderItemRepository.getByIdAndOrderIdAsync(
            orderItemId,
            orderId,
            true
        )?.billedAmount ?: 0
    }
}
