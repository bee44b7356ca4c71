/*
 * Changes the amount of an order item in two steps. First LoadOrderItemToSaveDataUseCase builds
 * the save data, then InsertOrderItemUseCase persists it. onChangeItemAmountAsync runs both steps
 * in sequence, while getOrderItemToSaveDataAsync and insertAsync expose each step on its own.
 */
package com.weltalix.prinomex.business.corebusiness.order_in_progress

import com.weltalix.prinomex.domain.model.OrderItemToSaveData

class ChangeItemUseCase(
    private val loadOrderItemToSaveDataUseCase: LoadOrderItemToSaveDataUseCase,
    private val insertOrderItemUseCase: InsertOrderItemUseCase
) {
    /**
     * If omitted, subsidized is false, offerId is empty and the amount is treated as not partial.
     */
    suspend fun onChangeItemAmountAsync(
        itemId: String,
        newAmount: Int,
        subsidized: Boolean = false,
        offerId: String = "",
        escalatedId: String,
        inclusionTypeCode: Int,
        thisNewAmountIsPartial: Boolean = false
    ) {
        val orderItemToSaveData = loadOrderItemToSaveDataUseCase.executeAsync(
            itemId = itemId,
            newAmount = newAmount,
            subsidized = subsidized,
            offerId = offerId,
            escalatedId = escalatedId,
            inclusionTypeCode = inclusionTypeCode,
            thisNewAmountIsPartial = thisNewAmountIsPartial
        )
        // The loaded data is handed straight to insertAsync, which requires a non-null value.
        insertAsync(orderItemToSaveData)
    }

    /**
     * Same load as above but without saving. Unlike onChangeItemAmountAsync,
     * thisNewAmountIsPartial has no default here and must be passed.
     */
    suspend fun getOrderItemToSaveDataAsync(
        itemId: String,
        newAmount: Int,
        subsidized: Boolean = false,
        offerId: String = "",
        escalatedId: String,
        inclusionTypeCode: Int,
        thisNewAmountIsPartial: Boolean
    ): OrderItemToSaveData? {
        return loadOrderItemToSaveDataUseCase.executeAsync(
            itemId = itemId,
            newAmount = newAmount,
            subsidized = subsidized,
            offerId = offerId,
            escalatedId = escalatedId,
            inclusionTypeCode = inclusionTypeCode,
            thisNewAmountIsPartial = thisNewAmountIsPartial
        )
    }

    suspend fun insertAsync(orderItemToSaveData: OrderItemToSaveData) {
        insertOrderItemUseCase.executeAsync(orderItemToSaveData = orderItemToSaveData)
    }
}
