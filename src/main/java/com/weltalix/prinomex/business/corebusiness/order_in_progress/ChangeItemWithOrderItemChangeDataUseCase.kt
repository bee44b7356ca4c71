/*
 * Builds order-item save data from an OrderItemChangeData by passing it whole to the matching load
 * use case; nothing is saved here.
 */
package com.weltalix.prinomex.business.corebusiness.order_in_progress

import com.weltalix.prinomex.domain.model.OrderItemChangeData
import com.weltalix.prinomex.domain.model.OrderItemToSaveData

class ChangeItemWithOrderItemChangeDataUseCase(
    private val loadOrderItemToSaveDataWithOrderItemChangeDataUseCase: LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase
) {
    suspend fun getOrderItemToSaveDataAsync(orderItemChangeData: OrderItemChangeData): OrderItemToSaveData {
        return loadOrderItemToSaveDataWithOrderItemChangeDataUseCase.executeAsync(
            orderItemChangeData = orderItemChangeData
        )
    }
}
