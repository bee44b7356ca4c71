/*
 * Copies an existing order into a new open sale order for the client and subsidiary currently held
 * in the global value, and makes it the selected order in progress. execute runs copyOrderAsync,
 * which checks the current user and client, rejects subsidized orders, checks the client's credit
 * limit, builds the copy with a new id and reset fields, fills its payment condition and form,
 * then saves the order and its items and triggers a recalculation. onExecute and its helpers hold
 * the same checks and writes split into smaller methods. Loading notifications wrap the work, and
 * OrderInProgress.selectedOrder is shared state written here.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.corebusiness.order.DeleteOpenOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.RecalculateOrderBusiness
import com.weltalix.prinomex.data.extensions.getMaxAvailableCreditLimit
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.GlobalValue
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.PaymentFormAndCondition
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.usecase.order.createorder.GenerateOrderIdUseCase
import com.weltalix.prinomex.exception.CopyingSubsidizedOrderIsNotAllowedException
import com.weltalix.prinomex.exception.CreditsLimitsInsufficientException
import com.weltalix.prinomex.exception.SubsidiaryIdNotFoundException
import com.weltalix.prinomex.sealedClasses.OrderOriginType
import com.weltalix.prinomex.sealedClasses.OrderStatusDescription
import com.weltalix.prinomex.sealedClasses.OrderStatusType
import com.weltalix.prinomex.sealedClasses.OrderTypeDescription
import com.weltalix.prinomex.sealedClasses.PaymentConditionDescriptionType

/**
 * Holds no state of its own; every collaborator is injected, and the selected client, company and
 * user come from the global value and LoggedUser at call time.
 */
class CopyOrderBusiness(
    private val clientRepository: ClientRepository,
    private val orderItemRepository: OrderItemRepository,
    private val orderRepository: OrderRepository,
    private val updatePaymentsBusiness: UpdatePaymentsBusiness,
    private val checkBusinessRulesBusiness: CheckBusinessRulesBusiness,
    private val globalValueRepository: GlobalValueRepository,
    private val deleteOpenOrderBusiness: DeleteOpenOrderBusiness,
    private val recalculateOrderBusiness: RecalculateOrderBusiness,
    private val generatorOrderIdUseCase: GenerateOrderIdUseCase
) {
    /**
     * The created order returned by copyOrderAsync is discarded, so callers only see side effects
     * or a thrown exception.
     */
    suspend fun execute(order: Order){
        copyOrderAsync(order)
    }

    /**
     * Runs the validations, the credit check, the copy and the persistence in that order, so no
     * data is written if any check throws.
     */
    private suspend fun onExecute(order: Order) {
        ObservableUtils.notifyInitLoadMenuActivity()

        validationToCopyOrder(order)

        val globalValue = globalValueRepository.getFirstAsync()
        val client = clientRepository.getAsync(globalValue.selectedClientId)
        // A missing selected company stops the copy before the credit query, because every later
        // step needs a subsidiary id.
        val subsidiaryId = globalValue.selectedCompany ?: throw SubsidiaryIdNotFoundException()

        checkClientHasAvailableCreditLimit(order, client, subsidiaryId)

        val newOrder = getNewOrder(order, client, subsidiaryId)
        val orderItemsToInsert = getOrderItems(order, newOrder)
        saveDataAndRecalculateOrder(newOrder, subsidiaryId, globalValue, orderItemsToInsert)

        ObservableUtils.notifyFinishLoadMenuActivity()
        ObservableUtils.notifyShowSelectConditionDialogEvent()
    }

    /**
     * Throws from the first failing check; the subsidized check on the order runs only after the
     * user and client checks pass.
     */
    private fun validationToCopyOrder(order: Order) {
        checkBusinessRulesBusiness.checkCurrentUser()
        checkBusinessRulesBusiness.checkCanSellToCurrentClientInCurrentSubsidiary()
        checkOrderIsSubsidized(order)
    }

    /**
     * Open orders are summed only for this client in this subsidiary, and that sum is passed to
     * getMaxAvailableCreditLimit to get the remaining limit.
     */
    private suspend fun checkClientHasAvailableCreditLimit(order: Order, client: Client, subsidiaryId: String) {
        val totalBillingPriceOpenOrders =
            orderRepository.getTotalBillingPriceOnlyStatusIsLessThanReleasedForBilling(
                subsidiaryId,
                client.clientId
            )

        // The comparison is strict, so an order whose billingPrice equals the available limit is
        // still allowed; for example, with 500 against 400 the copy is refused.
        if (order.billingPrice > client.getMaxAvailableCreditLimit(totalBillingPriceOpenOrders)) {
            throw CreditsLimitsInsufficientException()
        }
    }

    /**
     * The new id is generated before the copy so it can be set in the same copy call; all other
     * fields not listed are taken unchanged from the source order.
     */
    private suspend fun getNewOrder(order: Order, client: Client, subsidiaryId: String): Order {
        val userId = LoggedUser.currentUserIdOrThrow
        val newOrderId = generatorOrderIdUseCase.executeAsync(userId)

        // Payment ids and descriptions are cleared here, and shipping, invoice number, delivery
        // date and sent/close flags are reset, so the copy starts as a fresh open sale from this
        // app.
        val newOrder = order.copy(
            orderId = newOrderId,
            subsidiaryId = subsidiaryId,
            clientId = client.clientId,
            paymentConditionId = "",
            orderDate = DateUtils.date,
            paymentConditionDescription = "",
            paymentFormId = "",
            orderTypeDescription = OrderTypeDescription.Sale.description,
            orderSituationDescription = OrderStatusDescription.Opened.description,
            orderSituationType = OrderStatusType.Opened.type,
            paymentFormDescription = "",
            orderOrigin = OrderOriginType.SalesForceApp.type,
            shippingValue = 0.0,
            selected = true,
            sent = false,
            nf = "",
            deliveryDate = "",
            close = false,
            timeStamp = DateUtils.timeStamp,
            userId = userId,
            userEmail = LoggedUser.email,
            hasOfferToProcessing = true
        )

        // The payment ids passed here are the values just cleared on newOrder, and the returned
        // pair then overwrites all four payment fields.
        val paymentConditionAndForm: PaymentFormAndCondition = updatePaymentsBusiness.getPaymentConditionAndFormAsync(
            paymentFormIdArgs = newOrder.paymentFormId,
            paymentConditionIdArgs = newOrder.paymentConditionId
        )
        newOrder.paymentConditionId = paymentConditionAndForm.paymentCondition.paymentConditionId
        newOrder.paymentConditionDescription = paymentConditionAndForm.paymentCondition.description
        newOrder.paymentFormId = paymentConditionAndForm.paymentForm.paymentFormId
        newOrder.paymentFormDescription = paymentConditionAndForm.paymentForm.description

        return newOrder
    }

    /**
     * Each copied item gets the new order's id and fresh creation and timestamp values, so the
     * items only link to the order built by getNewOrder.
     */
    private suspend fun getOrderItems(oldOrder: Order, newOrder: Order): List<OrderItem> {
        // Subsidized and deleted items are not copied to the new order
        val orderItems = orderItemRepository.getAllOrderItemsByOrderIdAsync(oldOrder)
            .filter { !it.subsidized && !it.deleted }
        // An empty source list gives an empty result, and the order is still saved without items.
        val orderItemsToInsert = arrayListOf<OrderItem>()
        orderItems.forEach { orderItem ->
            orderItemsToInsert.add(
                orderItem.copy(
                    orderId = newOrder.orderId,
                    createAt = DateUtils.dateTime,
                    timeStamp = DateUtils.timeStamp,
                    deleted = false
                )
            )
        }
        return orderItemsToInsert
    }

    /**
     * Removes the client's existing open order first, then writes the new order and its items and
     * recalculates.
     */
    private suspend fun saveDataAndRecalculateOrder(
        newOrder: Order,
        subsidiaryId: String,
        globalValue: GlobalValue,
        orderItemsToInsert: List<OrderItem>
    ) {
        deleteOpenOrderBusiness.execute(subsidiaryId, globalValue.selectedClientId)
        OrderInProgress.selectedOrder = newOrder
        // unSelectedAllAsync runs before saveAsync, so the new order, saved with selected = true,
        // is written after that call.
        orderRepository.unSelectedAllAsync()
        orderRepository.saveAsync(newOrder)
        // The list is spread into varargs; with no items the call receives an empty array.
        orderItemRepository.insertAsync(*orderItemsToInsert.toTypedArray())
        // Recalculation runs only after both the order and its items have been written.
        recalculateOrderBusiness.execute(newOrder)
    }

    /**
     * Returns the same instance that was stored in OrderInProgress.selectedOrder and passed to
     * saveAsync.
     */
    private suspend fun copyOrderAsync(order: Order): Order {
        ObservableUtils.notifyInitLoadMenuActivity()

        checkBusinessRulesBusiness.checkCurrentUser()
        checkBusinessRulesBusiness.checkCanSellToCurrentClientInCurrentSubsidiary()

        // Rejects the source order if either its type description or its payment condition
        // description is the subsidized one.
        checkOrderIsSubsidized(order)

        val globalValue = globalValueRepository.getFirstAsync()
        val client = clientRepository.getAsync(globalValue.selectedClientId)
        // The subsidiary id must be known before the open-order total is queried, since that total
        // is scoped to it.
        val subsidiaryId = globalValue.selectedCompany ?: throw SubsidiaryIdNotFoundException()
        val totalBillingPrice =
            orderRepository.getTotalBillingPriceOnlyStatusIsLessThanReleasedForBilling(
                subsidiaryId,
                client.clientId
            )

        // Same strict limit check as checkClientHasAvailableCreditLimit: a price equal to the
        // available limit passes.
        if (order.billingPrice > client.getMaxAvailableCreditLimit(totalBillingPrice)) {
            throw CreditsLimitsInsufficientException()
        }

        val userId = LoggedUser.currentUserIdOrThrow
        // The new order id is generated inside the copy call, after the credit check has passed.
        val newOrder = order.copy(
            orderId = generatorOrderIdUseCase.executeAsync(userId),
            subsidiaryId = subsidiaryId,
            clientId = client.clientId,
            paymentConditionId = "",
            orderDate = DateUtils.date,
            paymentConditionDescription = "",
            paymentFormId = "",
            orderTypeDescription = OrderTypeDescription.Sale.description,
            orderSituationDescription = OrderStatusDescription.Opened.description,
            orderSituationType = OrderStatusType.Opened.type,
            paymentFormDescription = "",
            orderOrigin = OrderOriginType.SalesForceApp.type,
            shippingValue = 0.0,
            selected = true,
            sent = false,
            nf = "",
            deliveryDate = "",
            close = false,
            timeStamp = DateUtils.timeStamp,
            userId = userId,
            userEmail = LoggedUser.email,
            hasOfferToProcessing = true
        )

        // Items are read by the source order, not the new one, and are copied before the payment
        // lookup here.
        val orderItems = orderItemRepository.getAllOrderItemsByOrderIdAsync(order)
            .filter { !it.subsidized && !it.deleted }
            .map {
                it.copy(
                    orderId = newOrder.orderId,
                    createAt = DateUtils.dateTime,
                    timeStamp = DateUtils.timeStamp,
                    deleted = false
                )
            }
        // Called with the cleared payment ids of the new order; its result fills the four payment
        // fields before saving.
        val paymentConditionAndForm = updatePaymentsBusiness.getPaymentConditionAndFormAsync(
            paymentFormIdArgs = newOrder.paymentFormId,
            paymentConditionIdArgs = newOrder.paymentConditionId
        )
        newOrder.paymentConditionId = paymentConditionAndForm.paymentCondition.paymentConditionId
        newOrder.paymentConditionDescription = paymentConditionAndForm.paymentCondition.description
        newOrder.paymentFormId = paymentConditionAndForm.paymentForm.paymentFormId
        newOrder.paymentFormDescription = paymentConditionAndForm.paymentForm.description

        // The delete runs for the client in the global value, and the copy is then stored as the
        // selected order before any repository write.
        deleteOpenOrderBusiness.execute(subsidiaryId, globalValue.selectedClientId)
        OrderInProgress.selectedOrder = newOrder
        orderRepository.unSelectedAllAsync()
        orderRepository.saveAsync(newOrder)
        orderItemRepository.insertAsync(*orderItems.toTypedArray())
        recalculateOrderBusiness.execute(newOrder)

        // These notifications run only when every step above completes without throwing.
        ObservableUtils.notifyFinishLoadMenuActivity()
        ObservableUtils.notifyShowSelectConditionDialogEvent()

        return newOrder
    }

    /**
     * Turns a subsidized result into CopyingSubsidizedOrderIsNotAllowedException; it returns
     * normally otherwise.
     */
    private fun checkOrderIsSubsidized(order: Order) {
        if (thisOrderIsSubsidized(order)) {
            throw CopyingSubsidizedOrderIsNotAllowedException()
        }
    }

    /**
     * Public inverse of thisOrderIsSubsidized, so callers can test an order before trying to copy
     * it.
     */
    fun thisOrderIsNotSubsidized(order: Order): Boolean {
        return !thisOrderIsSubsidized(order)
    }

    /**
     * Both descriptions are compared ignoring case, and a match on either one marks the order as
     * subsidized.
     */
    private fun thisOrderIsSubsidized(order: Order) = order.orderTypeDescription.equals(
        OrderTypeDescription.Subsidized.description, true
    ) || order.paymentConditionDescription.equals(
        PaymentConditionDescriptionType.Subsidized.description, true
    )
}
