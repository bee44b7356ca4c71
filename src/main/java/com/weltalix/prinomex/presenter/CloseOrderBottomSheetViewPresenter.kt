/*
 * Presenter behind the close-order bottom sheet that turns order data into totals, discounts,
 * shipping, subsidy percentages, payment options and the final send. Most methods forward to a
 * repository or to FinancierUtils. Others read shared state held in OrderInProgress, such as the
 * selected order and the chosen payment form id, so results depend on which order is selected
 * there. A credit-limit check against the order total decides which payment forms are listed and
 * which one is preselected.
 */
package com.weltalix.prinomex.presenter

import android.content.Context

import com.weltalix.prinomex.enums.AppParamsTypeKeyId
import com.weltalix.prinomex.enums.PaymentFormType
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.PaymentCondition
import com.weltalix.prinomex.model.PaymentForm
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.AppParamsRepository
import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.PaymentConditionRepository
import com.weltalix.prinomex.model.repository.PaymentFormRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.CloseOrderBottomSheetViewPresenterInterface
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils

import java.text.SimpleDateFormat
import java.util.Locale

class CloseOrderBottomSheetViewPresenter(
    private val orderItemRepository: OrderItemRepository,
    private val paymentConditionRepository: PaymentConditionRepository,
    private val paymentFormRepository: PaymentFormRepository,
    private val offerRepository: OfferRepository,
    private val clientRepository: ClientRepository,
    private val productRepository: ProductRepository,
    private val orderRepository: OrderRepository,
    private val appParamsRepository: AppParamsRepository,
    private val financierUtils: FinancierUtils,
    private val globalValueUtils: GlobalValueUtils
): CloseOrderBottomSheetViewPresenterInterface {

    /**
     * The client is not passed in; only the payment form id narrows the repository query.
     */
    override suspend fun loadPaymentConditionsByClientAndPaymentFormIdAsync(paymentFormId: String): List<PaymentCondition> =
        paymentConditionRepository.listByClientAndPaymentFormIdAsync(paymentFormId)

    /**
     * Payment form and condition choices are stored in the shared OrderInProgress state, not in
     * this presenter.
     */
    override suspend fun updatePaymentFormAsync(paymentForm: PaymentForm) =
        OrderInProgress.updatePaymentFormAsync(paymentForm)

    override suspend fun getSelectedOrder() = OrderInProgress.selectedOrder

    /**
     * Reads the first global-values row straight from the app database instead of through an
     * injected repository.
     */
    override suspend fun getGlobalValuesAsync() = App.db.getGlobalValueDao().getFirst()

    /**
     * A missing parameter or a null value gives 0.0.
     */
    override suspend fun getMinimumValueForFreeShippingAsync() = appParamsRepository
        .getAppParamsByKeyIdAsync(AppParamsTypeKeyId.MIN_VALUE_FOR_SHIPPING_FREE)?.value?.toDouble() ?: 0.0

    /**
     * Selling minus table total, so with selling 90 and table 100 the result is -10: a discount
     * comes out negative and an increase positive. A null order gives 0.0.
     */
    override suspend fun getTotalDiscount(
        order: Order?,
        totalItemSellingPrice: Double,
        totalItemTablePrice: Double
    ) = if (order == null) 0.0 else totalItemSellingPrice - totalItemTablePrice

    override suspend fun getShippingValueAsync(totalItemSellingPrice: Double) =
        financierUtils.getPriceShippingAsync(totalItemSellingPrice)

    override suspend fun getPercentageTotalDiscount(
        totalItemTablePrice: Double,
        totalItemSellingPrice: Double
    ) = financierUtils.getPercentageTotal(
        totalItemTablePrice = totalItemTablePrice,
        totalItemSellingPrice = totalItemSellingPrice
    )

    /**
     * A null order gives 0.0 without querying the repository.
     */
    override suspend fun getTotalItemSubsidizedSellingPriceAsync(order: Order?) =
        order?.let { getItemSubsidizedTotalSellingPriceAsync(order.orderId) } ?: 0.0

    suspend fun getItemSubsidizedTotalSellingPriceAsync(orderId: String) =
        orderItemRepository.getItemSubsidizedTotalSellingPriceAsync(orderId)

    override fun getPercentageTotalItemSubsidized(
        totalItemSubsidizedSellingPrice: Double,
        totalItemTablePrice: Double
    ) = financierUtils.percentageTotalItemSubsidized(
        totalItemSubsidizedSellingPrice, totalItemTablePrice
    )

    override fun getPercentageTotalItemSubsidizedWithPercentageTotalDiscount(
        percentageTotalItemSubsidized: Double,
        percentageTotalDiscount: Double
    ) = financierUtils.sumPercentageTotalItemSubsidizedWithDiscount(
        percentageTotalItemSubsidized, percentageTotalDiscount
    )

    /**
     * A null order gives 0.0; otherwise this is the item total after the payment condition is
     * applied.
     */
    suspend fun getItemTotalPriceWithPaymentConditionAsync(order: Order?) =
        if (order == null) 0.0
        else orderItemRepository.getItemTotalPriceWithPaymentConditionAsync(order.orderId)

    override suspend fun getTotalItemSellingPriceAsync(order: Order?) =
        if (order == null) 0.0
        else orderItemRepository.getItemTotalPriceAsync(order.orderId)

    override suspend fun updatePaymentConditionAsync(paymentCondition: PaymentCondition) =
        OrderInProgress.updatePaymentConditionAsync(paymentCondition)

    override suspend fun offersAlmostThereAsync(): List<Offer> =
        offerRepository.getOffersAlmostThereAsync()


    override suspend fun listByCurrentClientIfExistsPaymentConditionAsync() =
        paymentFormRepository.listByCurrentClientIfExistsPaymentConditionAsync()

    /**
     * The table-price total is read with the same payment-condition query used by
     * getItemTotalPriceWithPaymentConditionAsync.
     */
    override suspend fun getTotalItemTablePriceAsync(orderId: String) =
        orderItemRepository.getItemTotalPriceWithPaymentConditionAsync(orderId)

    override suspend fun getTotalItemSellingPriceAsync(orderId: String) =
        orderItemRepository.getItemTotalPriceAsync(orderId)

    override suspend fun getTotalDiscountsAsync(orderId: String) =
        orderItemRepository.getTotalDiscountsAsync(orderId)

    override suspend fun getPaymentFormDescriptionAsync() =
        paymentFormRepository.getDescriptionAsync()

    override suspend fun getPaymentConditionDescriptionAsync() =
        paymentConditionRepository.getDescriptionByIdAsync()

    /**
     * Takes the same path as getTotalItemTablePriceAsync, but through the order object, so a null
     * order gives 0.0.
     */
    override suspend fun getTotalItemSellingPriceWithDiscountOrIncreaseCurrentPaymentConditionAsync(
        order: Order?
    ) = getItemTotalPriceWithPaymentConditionAsync(order)

    /**
     * Only closedOrder reaches the repository, which closes whichever order is current.
     */
    override suspend fun sendOrderAsync(context: Context, closedOrder: Boolean) =
        orderRepository.closeCurrentOrderAsync(closedOrder)

    /**
     * The client's predicted delivery offset in days is moved to the next business day after that
     * span, then formatted as day/month/year in the default locale.
     */
    override suspend fun getClientOpenOrderDeliveryDateAsync() =
        clientRepository.getClientOpenOrderDeliveryPredictionAsync().let { days ->
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                .format(DateUtils
                    .nextBusinessDayAfterXDays(days)
                )
        }

    suspend fun getPaymentFormBySelectedPaymentFormIdAsync(paymentFormId: String) =
        paymentFormRepository.getByIdAsync(paymentFormId)

    /**
     * The orderItemId of each cart item is used as the product id in the lookup, in the order the
     * repository returns the items.
     */
    override suspend fun getProductListFromCartAsync(): List<Product> =
        orderItemRepository.getAllOrderedBySubsidizedAndGroupConcatOfferIdAsync()
            .map { it.orderItemId }
            .let { productRepository.getSafeListByProductIdsAsync(it) }

    override suspend fun getOrderItemListAsync(): List<OrderItem> =
        orderItemRepository.getAllOrderedBySubsidizedAndGroupConcatOfferIdAsync()

    /**
     * Returns 0 when no order is selected. Otherwise it sets the flag on the shared selected order
     * object and returns the repository's update result.
     */
    override suspend fun updateOrderSentStatus(sentStatus: Boolean): Int {

        val selectedOrder = OrderInProgress.selectedOrder ?: return 0

        selectedOrder.sent = sentStatus

        return orderRepository.updateAsync(selectedOrder)

    }

    /**
     * The limit comes from the client whose id matches the current client. With no current client
     * or no match, the limit is 0.0, so any positive total fails. With a limit of 500, a total of
     * 500 passes and 500.01 fails. With no selected order the total is 0.0, so the check passes.
     */
    override suspend fun clientHasCreditLimitAsync(): Boolean {
        val clientCreditLimit = clientRepository.listAsync().find {
            it.clientId == globalValueUtils.getClient()?.clientId
        }?.creditLimit ?: 0.0
        val totalOrderValue = getTotalItemSellingPriceAsync(OrderInProgress.selectedOrder)

        return totalOrderValue <= clientCreditLimit
    }

    override suspend fun getCreditCardPaymentFormAsync() =
        paymentFormRepository.getByIdAsync(PaymentFormType.CREDIT_CARD.paymentFormId)

    /**
     * When the flag is true, only the credit card form is offered; otherwise the current client's
     * forms that have payment conditions.
     */
    suspend fun getPaymentFormList(isClientDoesntHaveCreditLimit: Boolean): List<PaymentForm> =
        when (isClientDoesntHaveCreditLimit) {
            true -> getPaymentFormListForCustomersWhoNoHaveCreditLimit()
            false -> listByCurrentClientIfExistsPaymentConditionAsync()
        }

    /**
     * The list holds zero or one element and is empty when no credit card form is found.
     */
    suspend fun getPaymentFormListForCustomersWhoNoHaveCreditLimit() =
        ArrayList<PaymentForm>().apply {
            getCreditCardPaymentFormAsync()?.let { add(it) }
        }

    /**
     * Picks the preselected form id to match getPaymentFormList: credit card when the flag is
     * true, else the id already stored in OrderInProgress.
     */
    fun getSelectPaymentForm(isClientDoesntHaveCreditLimit: Boolean) =
        when (isClientDoesntHaveCreditLimit) {
            true -> PaymentFormType.CREDIT_CARD.paymentFormId
            false -> OrderInProgress.paymentFormId
        }


}
