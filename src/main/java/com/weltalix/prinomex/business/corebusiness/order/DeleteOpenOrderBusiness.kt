/*
 * Removes all open orders of one client in one subsidiary, along with their items. It then clears
 * the in-progress selection and posts OrderDeletedEvent. The ids are read once, and that same list
 * drives both deletes.
 */
package com.weltalix.prinomex.business.corebusiness.order

import com.weltalix.prinomex.business.events.OrderDeletedEvent
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import org.greenrobot.eventbus.EventBus

class DeleteOpenOrderBusiness (
    private val orderRepository: OrderRepository,
    private val orderItemRepository: OrderItemRepository,
    private val eventBus: EventBus,
) {

    suspend fun execute(subsidiaryId: String, clientId: String) {

        val ordersIdToRemoveList: List<String> = orderRepository.getOpenOrdersIdList(subsidiaryId, clientId)

        orderRepository.deletedAllOpenOrderByOrdersIdList(ordersIdToRemoveList, subsidiaryId, clientId)

        orderItemRepository.deletedAllOpenOrderByOrdersIdList(ordersIdToRemoveList, subsidiaryId)

        // This is cleared before the post, so OrderDeletedEvent listeners find no selected order.
        OrderInProgress.selectedOrder = null

        eventBus.post(OrderDeletedEvent())
    }

}
