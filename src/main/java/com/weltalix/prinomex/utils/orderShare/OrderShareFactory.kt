/*
 * Chooses which OrderSharer implementation builds and shares an order, based on the device's
 * Android API level. Every stored order value is passed through unchanged to whichever sharer is
 * created.
 */
package com.weltalix.prinomex.utils.orderShare

import android.app.Activity
import android.os.Build
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product

/**
 * Only stores the values; no sharer exists until getOrderSharer is called.
 */
class OrderShareFactory(
    private val order: Order,
    private val client: Client,
    private val paymentFormDescription: String,
    private val paymentConditionDescription: String,
    private val totalItemTablePriceWithPaymentCondition: Double,
    private val totalItemSellingPrice : Double,
    private val totalDiscount: Double,
    private val totalSubsidizedValue: Double,
    private val productList: List<Product>,
    private val orderItemList: List<OrderItem>,
    private val activity: Activity
) {

    /**
     * Each call creates a new sharer instance from the stored values.
     */
    fun getOrderSharer(): OrderSharer {
        // KITKAT is API level 19, so devices on 19 or newer get OrderShare and older ones get
        // LegacyOrderShare.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            OrderShare(
                order = order,
                client = client,
                paymentFormDescription = paymentFormDescription,
                paymentConditionDescription = paymentConditionDescription,
                totalItemTablePriceWithPaymentCondition = totalItemTablePriceWithPaymentCondition,
                totalItemSellingPrice = totalItemSellingPrice,
                totalDiscount = totalDiscount,
                totalSubsidizedValue = totalSubsidizedValue,
                productList = productList,
                orderItemList = orderItemList,
                activity = activity
            )
        } else {
            // Receives exactly the same named arguments as the OrderShare branch, so a new
            // constructor parameter has to be added to both branches.
            LegacyOrderShare(
                order = order,
                client = client,
                paymentFormDescription = paymentFormDescription,
                paymentConditionDescription = paymentConditionDescription,
                totalItemTablePriceWithPaymentCondition = totalItemTablePriceWithPaymentCondition,
                totalItemSellingPrice = totalItemSellingPrice,
                totalDiscount = totalDiscount,
                totalSubsidizedValue = totalSubsidizedValue,
                productList = productList,
                orderItemList = orderItemList,
                activity = activity
            )
        }
    }

}
