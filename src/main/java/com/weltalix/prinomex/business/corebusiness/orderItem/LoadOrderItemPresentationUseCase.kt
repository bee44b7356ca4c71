/*
 * Formats each OrderItemData into an OrderItemPresentation made of display strings: the product
 * code, the billed amount with the product's unit, an empty shipping value, a section heading and
 * an item total. All text comes from string and plural resources through App.context. The context
 * is fetched once per call and shared by every item.
 */
package com.weltalix.prinomex.business.corebusiness.orderItem

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.OrderItemData
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation

class LoadOrderItemPresentationUseCase {

    fun execute(orderItemDataList: List<OrderItemData>): List<OrderItemPresentation> {
        // The !! throws a NullPointerException before any item is formatted if App.context is
        // unset.
        val context = App.context!!
        // The item total passed to simple_monetary_format is billedAmount times sellingPrice, so 3
        // billed at 2.50 gives 7.50. The billed amount label receives product?.unit, which is null
        // when no product was found.
        return orderItemDataList.mapIndexed { index, orderItemData ->
            OrderItemPresentation(
                orderItemData = orderItemData,
                formattedOrderItemCod = context.getString(
                    R.string.cod_product,
                    orderItemData.orderItem.orderItemId
                ),
                formattedBilledAmount = context.getString(
                    R.string.order_item_billed_amount_label,
                    orderItemData.orderItem.billedAmount,
                    orderItemData.product?.unit
                ),
                formattedShippingValue = "",
                formattedSectionTotalValue = orderItemDataList.let { itemList ->
                    val addedItemQuantity = itemList.count { !it.orderItem.subsidized }
                    // The counts cover the whole list and are recounted for every item. The
                    // resulting formattedSectionTotalValue is the same per-section count label
                    // that LoadOrderItemDataUseCase builds as sectionName, not a monetary sum.
                    val subsidizedItemQuantity = itemList.count { it.orderItem.subsidized }

                    context.run {
                        if (!orderItemData.orderItem.subsidized) {
                            resources.getQuantityString(
                                R.plurals.order_item_products_in_cart_label,
                                addedItemQuantity,
                                addedItemQuantity
                            )
                        } else {
                            resources.getQuantityString(
                                R.plurals.order_item_products_subsidized_label,
                                subsidizedItemQuantity,
                                subsidizedItemQuantity
                            )
                        }
                    }
                },
                formattedOrderItemTotalValue = context.getString(
                    R.string.simple_monetary_format,
                    orderItemData.orderItem.billedAmount * orderItemData.orderItem.sellingPrice
                )
            )
        }
    }
}
