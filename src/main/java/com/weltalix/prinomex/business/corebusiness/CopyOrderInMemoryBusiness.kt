/*
 * Copies an existing order into a new open sale for the selected client and company, stores it
 * with cloned items, and recalculates it. The copy runs in a fixed order: user, client and
 * subsidized checks; a credit check; building the new order with a fresh id and resolved payment
 * data; cloning the items; then replacing the client's open order and saving. Loading start and
 * finish events bracket the work, and a condition dialog event is sent last. If any step throws,
 * the exception propagates and neither the finish nor the dialog event is sent.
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

class CopyOrderInMemoryBusiness(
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
    suspend fun execute(order: Order){
        onExecute(order)
    }

    /**
     * All checks run before any id is generated or data is written, so a rejected copy leaves
     * nothing stored.
     */
    private suspend fun onExecute(order: Order) {
        ObservableUtils.notifyInitLoadMenuActivity()
        validationToCopyOrder(order)
        val globalValue = globalValueRepository.getFirstAsync()
        val client = clientRepository.getAsync(globalValue.selectedClientId)
        // A missing selected company fails here, after the client lookup but before the credit
        // check.
        val subsidiaryId = globalValue.selectedCompany ?: throw SubsidiaryIdNotFoundException()
        checkClientHasAvailableCreditLimit(order, client, subsidiaryId)
        val newOrder = getNewOrder(order, client, subsidiaryId)
        val orderItemsToInsert = getOrderItems(order, newOrder)
        saveDataAndRecalculateOrder(newOrder, subsidiaryId, globalValue, orderItemsToInsert)
        ObservableUtils.notifyFinishLoadMenuActivity()
        ObservableUtils.notifyShowSelectConditionDialogEvent()
    }

    private fun validationToCopyOrder(order: Order) {
        checkBusinessRulesBusiness.checkCurrentUser()
        checkBusinessRulesBusiness.checkCanSellToCurrentClientInCurrentSubsidiary()
        checkOrderIsSubsidized(order)
    }

    /**
     * Compares the source order's billing price with the limit left once the billing price of
     * orders still below released-for-billing status is counted. The check is strictly
     * greater-than: if the available limit is 500, a billing price of 500 passes and 500.01
     * throws.
     */
    private suspend fun checkClientHasAvailableCreditLimit(order: Order, client: Client, subsidiaryId: String) {
        val totalPendingBillingPrice = orderRepository.getTotalBillingPriceOnlyStatusIsLessThanReleasedForBilling(subsidiaryId, client.clientId)
        if(order.billingPrice > client.getMaxAvailableCreditLimit(totalPendingBillingPrice)){
            throw CreditsLimitsInsufficientException()
        }
    }

    /**
     * Every other field, including prices and payment ids, is carried over from the source order.
     */
    private suspend fun getNewOrder(order: Order, client: Client, subsidiaryId: String): Order {
        val salesmanId = LoggedUser.getCurrentUserIdOrThrow()
        // The id is generated from the logged user's id, so the copy belongs to whoever is logged
        // in, not to the original seller.
        val newOrderId = generatorOrderIdUseCase.executeAsync(salesmanId)
        val clientId = client.clientId
        // The copy starts over as a fresh open sale owned by the logged user
        val newOrder = order.copy(
            orderId = newOrderId,
            subsidiaryId = subsidiaryId,
            clientId = clientId,
            nf = "",
            orderDate = DateUtils.getDate(),
            billingDate = "",
            deliveryDate = "",
            orderSituationDescription = OrderStatusDescription.Opened.description,
            orderTypeDescription = OrderTypeDescription.Sale.description,
            orderSituationType = OrderStatusType.Opened.type,
            observation = "",
            orderOrigin = OrderOriginType.SalesForceApp.type,
            sent = false,
            selected = true,
            hasBillingObservation = false,
            quotationCod = "",
            installmentsId = "",
            deleted = false,
            userEmail = LoggedUser.email,
            userId = salesmanId,
            timeStamp = DateUtils.timeStamp,
            hasOfferToProcessing = true
        )

        // The copied form and condition ids are resolved again, and the four payment fields are
        // overwritten with the result. The copy can therefore end up with a different condition or
        // form than the source.
        val paymentFormAndCondition = updatePaymentsBusiness.getPaymentConditionAndFormAsync(newOrder.paymentFormId, newOrder.paymentConditionId)
        newOrder.paymentConditionId = paymentFormAndCondition.paymentCondition.paymentConditionId
        newOrder.paymentConditionDescription = paymentFormAndCondition.paymentCondition.description
        newOrder.paymentFormId = paymentFormAndCondition.paymentForm.paymentFormId
        newOrder.paymentFormDescription = paymentFormAndCondition.paymentForm.description
        return newOrder
    }

    /**
     * Items keep their order and all other values. Each gets the new order id, fresh creation and
     * timestamp values, and sent set to false. An order with no items gives an empty list.
     */
    private suspend fun getOrderItems(oldOrder: Order, newOrder: Order): List<OrderItem> {
        val oldOrderItemList = orderItemRepository.getAllOrderItemsByOrderIdAsync(oldOrder)
        val newOrderItemsList = mutableListOf<OrderItem>()
        oldOrderItemList.forEach {
            newOrderItemsList.add(
                it.copy(orderId = newOrder.orderId,
                createAt = DateUtils.getDateTime(),
                timeStamp = DateUtils.timeStamp,
                sent = false)
            )
        }
        return newOrderItemsList
    }

    private suspend fun saveDataAndRecalculateOrder(
        newOrder: Order,
        subsidiaryId: String,
        globalValue: GlobalValue,
        orderItemsToInsert: List<OrderItem>
    ){
        // The client's open order is deleted before the new order is saved, so the new open order
        // is not touched by this delete.
        deleteOpenOrderBusiness.execute(subsidiaryId, globalValue.selectedClientId)
        OrderInProgress.selectedOrder = newOrder
        // Every stored order is unselected before the save, so the new order, copied with selected
        // set to true, is the only selected one.
        orderRepository.unSelectedAllAsync()
        orderRepository.saveAsync(newOrder)
        orderItemRepository.insertAsync(*orderItemsToInsert.toTypedArray())
        // Recalculation runs only after the items are inserted, so it sees the copied lines.
        recalculateOrderBusiness.execute(newOrder)
    }

    private fun checkOrderIsSubsidized(order: Order){
        if(thisOrderIsSubsidized(order)){
            throw CopyingSubsidizedOrderIsNotAllowedException()
        }
    }

    /**
     * The order counts as subsidized if either its type description or its payment condition
     * description matches the subsidized value, ignoring case.
     */
    private fun thisOrderIsSubsidized(order: Order): Boolean {
        return order.orderTypeDescription.equals(OrderTypeDescription.Subsidized.description, true) || order.paymentConditionDescription.equals(PaymentConditionDescriptionType.Subsidized.description, true)
    }
}
