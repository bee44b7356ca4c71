/*
 * Chooses the inclusion type code for an order item. When the item comes from store vision, the
 * FromStoreVision code always wins. Otherwise the first item with a matching id and a non-default
 * code supplies its code, and Default is the fallback.
 */
package com.weltalix.prinomex.domain.usecase.orderItem

import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.extensions.nonNullable

class SelectInclusionTypeCodeUseCase {
    fun execute(
        orderItem: OrderItem?,
        isStoreVision: Boolean
    ): Int {
        // A null item becomes an empty list, so the search has nothing to match and Default is
        // returned when isStoreVision is false.
        val listOrderItem = orderItem?.let { listOf(it) } ?: listOf()
        return getCodeFromWhereItWasAdded(
            orderItemList = listOrderItem,
            productId = orderItem?.orderItemId.nonNullable(),
            isStoreVision = isStoreVision
        )
    }

    fun execute(
        orderItemList: List<OrderItem>,
        productId: String,
        isStoreVision: Boolean
    ): Int {
        return getCodeFromWhereItWasAdded(
            orderItemList = orderItemList,
            productId = productId,
            isStoreVision = isStoreVision
        )
    }

    private fun getCodeFromWhereItWasAdded(
        orderItemList: List<OrderItem>,
        productId: String,
        isStoreVision: Boolean
    ): Int {
        return if (!isStoreVision) {
            // Items whose code is Default are skipped. For example, if a list holds the same id
            // twice, first with Default and then with FromStoreVision, the FromStoreVision code is
            // returned.
            orderItemList.find { it.orderItemId == productId && it.inclusionTypeCode != InclusionTypeCode.Default.code }?.inclusionTypeCode
                ?: InclusionTypeCode.Default.code
        } else {
            InclusionTypeCode.FromStoreVision.code
        }
    }
}
