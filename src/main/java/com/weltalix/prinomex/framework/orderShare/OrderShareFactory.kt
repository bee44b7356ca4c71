/*
 * Builds an OrderShare from an order, its client, the payment descriptions, price totals, discount
 * percentages, the item presentation list and an Activity, all of which are fixed when the factory
 * is constructed.
 */
package com.weltalix.prinomex.framework.orderShare

import android.app.Activity

import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation

class  OrderShareFactory(
    private val order: Order,
    private val client: Client,
    private val paymentFormDescription: String,
    private val paymentConditionDescription: String,
    private val totalItemSellingPrice: Double,
    private val totalDiscount: Double,
    private val totalSubsidizedValue: Double,
    private val orderItemPresentationList: List<OrderItemPresentation>,
    private val percentageTotalDiscountSellingItems: Double,
    private val percentageTotalDiscountSubsidizedItems: Double,
    private val activity: Activity
) {
    /**
     * Each call creates a new OrderShare and passes the constructor values by position in
     * declaration order, so any change to OrderShare's parameter order must be matched here.
     */
    fun getOrderSharer(): OrderShare {
        return OrderShare(
            order,
            client,
            paymentFormDescription,
            paymentConditionDescription,
            totalItemSellingPrice,
            totalDiscount,
            totalSubsidizedValue,
            orderItemPresentationList,
            percentageTotalDiscountSellingItems,
            percentageTotalDiscountSubsidizedItems,
            activity
        )
    }
}
