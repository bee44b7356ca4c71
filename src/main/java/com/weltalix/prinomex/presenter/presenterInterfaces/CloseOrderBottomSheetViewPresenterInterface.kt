/*
 * Declares the close-order bottom sheet's presenter, covering payment form and condition choice,
 * order and cart contents and price totals. It also covers discount and subsidy percentages,
 * shipping, credit checks and sending the order. Totals are taken by order id or by Order, and the
 * percentage helpers combine totals the caller has already fetched. sendOrderAsync needs an
 * Android Context.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import android.content.Context
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.PaymentCondition
import com.weltalix.prinomex.model.PaymentForm
import com.weltalix.prinomex.model.Product

interface CloseOrderBottomSheetViewPresenterInterface {
    suspend fun getGlobalValuesAsync(): GlobalValue
    suspend fun getClientOpenOrderDeliveryDateAsync(): String
    suspend fun loadPaymentConditionsByClientAndPaymentFormIdAsync(paymentFormId: String): List<PaymentCondition>
    /**
     * The result is nullable, so callers handle null apart from an empty list.
     */
    suspend fun listByCurrentClientIfExistsPaymentConditionAsync(): List<PaymentForm>?
    suspend fun updatePaymentFormAsync(paymentForm: PaymentForm)
    suspend fun updatePaymentConditionAsync(paymentCondition: PaymentCondition)
    suspend fun getOrderItemListAsync(): List<OrderItem>
    suspend fun getProductListFromCartAsync(): List<Product>
    /**
     * Suspends despite lacking the Async suffix, and its result is nullable.
     */
    suspend fun getSelectedOrder(): Order?
    suspend fun getTotalItemSellingPriceAsync(orderId: String): Double
    suspend fun getTotalItemTablePriceAsync(orderId: String): Double
    /**
     * An overload that takes the Order itself instead of its id.
     */
    suspend fun getTotalItemSellingPriceAsync(order: Order): Double
    suspend fun getTotalDiscountsAsync(orderId: String): Double
    /**
     * A non-suspend helper that combines two percentages from the helpers declared below.
     */
    fun getPercentageTotalItemSubsidizedWithPercentageTotalDiscount(
        percentageTotalItemSubsidized: Double,
        percentageTotalDiscount: Double
    ): Double

    /**
     * A non-suspend helper that works only on the two totals passed in.
     */
    fun getPercentageTotalItemSubsidized(
        totalItemSubsidizedSellingPrice: Double,
        totalItemTablePrice: Double
    ): Double

    /**
     * Declared suspend, unlike the subsidized-percentage helper above, although it also takes only
     * doubles.
     */
    suspend fun getPercentageTotalDiscount(
        totalItemTablePrice: Double,
        totalItemSellingPrice: Double
    ): Double

    suspend fun getTotalItemSubsidizedSellingPriceAsync(order: Order): Double
    /**
     * Returns a nullable mutable list.
     */
    suspend fun offersAlmostThereAsync(): MutableList<Offer>?
    suspend fun getTotalDiscount(
        order: Order,
        totalItemSellingPrice: Double,
        totalItemTablePrice: Double
    ): Double

    suspend fun getTotalItemSellingPriceWithDiscountOrIncreaseCurrentPaymentConditionAsync(order: Order): Double
    suspend fun getMinimumValueForFreeShippingAsync(): Double
    /**
     * Takes the item selling total as its only input.
     */
    suspend fun getShippingValueAsync(totalItemSellingPrice: Double): Double
    suspend fun clientHasCreditLimitAsync(): Boolean
    suspend fun getCreditCardPaymentFormAsync(): PaymentForm?
    suspend fun getPaymentFormDescriptionAsync(): String?
    suspend fun getPaymentConditionDescriptionAsync(): String?
    suspend fun updateOrderSentStatus(sentStatus: Boolean): Int
    /**
     * Needs an Android Context, and the closedOrder flag is passed through to the implementation.
     */
    suspend fun sendOrderAsync(context: Context, closedOrder: Boolean)
}
