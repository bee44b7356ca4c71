/*
 * Picks the open order for the client and subsidiary held in globalValueUtils, creating one if
 * none exists, and leaves it in OrderInProgress.selectedOrder. execute first clears the selection
 * in memory and in storage, purges empty open orders once when a flag asks for it, and stops early
 * if the logged user cannot sell or cannot sell to this client here. Otherwise it loads a seller
 * parameter, selects or creates and saves the order, refreshes payment data, recalculates, sets
 * quality and reports through the ActionOnSelectOrder callbacks. All state between calls lives in
 * the globalValueUtils, OrderInProgress and LoggedUser objects.
 */
package com.weltalix.prinomex.domain.usecase.order

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.corebusiness.order.RecalculateOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.RemoveEmptyOpenOrderInCurrentClientBusiness
import com.weltalix.prinomex.business.corebusiness.order_in_progress.CreateOrderBusiness
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.UserClientRepository
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank

/**
 * Keeps no state of its own, so the result depends on clientId, safeSubsidiaryId and the logged
 * user being set before execute is called.
 */
class SelectOpenOrderUseCase(
    private val globalValueUtils: GlobalValueUtils,
    private val orderRepository: OrderRepository,
    private val userClientRepository: UserClientRepository,
    private val createOrderBusiness: CreateOrderBusiness,
    private val appParamsRepository: AppParamsRepository,
    private val removeEmptyOpenOrderInCurrentClientBusiness: RemoveEmptyOpenOrderInCurrentClientBusiness,
    private val recalculateOrderBusiness: RecalculateOrderBusiness
) {

    /*Este método busca o pedido atual deste cliente da subsidiaria atual, senão houver ele criará um novo.
    * Ex:
    * globalValueUtils.clientId = 1,
    * globalValueUtils.safeSubsidiaryId = 1
    * O resultado será retorna o pedido do cliente 1 da subisidiária 1, se não houver ele criará um novo
    *  */

    suspend fun execute(actionOnSelectOrder: ActionOnSelectOrder) {
        LoggerUtil.printlnInDebug("obs--- SelectOpenOrderUseCase - execute(actionOnSelectOrder: ActionOnSelectOrder) - init pre - OrderInProgress.selectedOrder = ${OrderInProgress.selectedOrder}")

        // Clearing the selection first means that when execute returns early, no order stays
        // selected, in memory now and in storage after unSelectedAllAsync.
        OrderInProgress.selectedOrder = null

        LoggerUtil.printlnInDebug("obs--- SelectOpenOrderUseCase - execute(actionOnSelectOrder: ActionOnSelectOrder) - init pos set to null -> OrderInProgress.selectedOrder = ${OrderInProgress.selectedOrder}")

        orderRepository.unSelectedAllAsync()


        LoggerUtil.printlnInDebug("obs--- SelectOpenOrderUseCase - execute(actionOnSelectOrder: ActionOnSelectOrder) - globalValueUtils.openOrdersMustBeCleared = ${globalValueUtils.openOrdersMustBeCleared}")

        // The flag is reset before the removal runs, so the purge happens at most once each time
        // the flag is raised, even if the removal throws.
        if (globalValueUtils.openOrdersMustBeCleared) {
            globalValueUtils.openOrdersMustBeCleared = false

            removeEmptyOpenOrderInCurrentClientBusiness.execute(
                globalValueUtils.clientId,
                globalValueUtils.safeSubsidiaryId
            )
        }

        LoggerUtil.printlnInDebug("obs--- SelectOpenOrderUseCase - execute(actionOnSelectOrder: ActionOnSelectOrder) - LoggedUser.sellingEnabled = ${LoggedUser.sellingEnabled}")

        // This return and the next one happen after the unselect, so the caller sees no selected
        // order and the later globals keep their previous values.
        if (!LoggedUser.sellingEnabled) {
            // Termina o fluxo aqui
            return
        }

        val canSell = canSellToCurrentClientInCurrentSubsidiaryAsync()
        // Stored before the check, so the global reflects the answer even when the flow stops
        // here.
        globalValueUtils.canSellToCurrentClientInCurrentSubsidiary = canSell

        if (!canSell) {
            // The message is shown only when a user id is present; without one the flow ends with
            // no callback.
            if (LoggedUser.currentUserId.isNotNullOrNotEmptyOrNotBlank()) {
                actionOnSelectOrder.onShowMessageCannotSellToCurrentClientInCurrentSubsidiary()
            }

            // Termina o fluxo aqui
            return
        }

        //Atualiza globalValueUtils.thisSellerCanChooseWhenToProcessOffers
        initThisSellerCanChooseWhenToProcessOffers()

        // True when the chosen order has no items, or when OrderInProgress.selectedOrder is null
        // after the recalculation steps.
        val noHasOrderOrItemsInOrderIsEmpty = selectOpenOrder()

        if (noHasOrderOrItemsInOrderIsEmpty) {
            actionOnSelectOrder.onShowAlertSelectedPaymentConditionWhenNoHasOrderOrItemsInOrderIsEmpty()
        }

        // Called on every path that gets this far, whether or not the alert above was shown.
        actionOnSelectOrder.onCheckCanUpdateBadgeOrderTotalValue()
    }

    private suspend fun canSellToCurrentClientInCurrentSubsidiaryAsync() =
        userClientRepository.canSellToCurrentClientInCurrentSubsidiaryAsync(
            LoggedUser.currentUserId, globalValueUtils.clientId, globalValueUtils.safeSubsidiaryId
        )


    private suspend fun selectOpenOrder(): Boolean {
        val order = selectedOrderAsync(
            globalValueUtils.clientId,
            globalValueUtils.safeSubsidiaryId
        )

        // Set before the payment, recalculation and quality steps, which work on OrderInProgress
        // rather than on the local order.
        OrderInProgress.selectedOrder = order
        orderRepository.saveAsync(order)

        /*Atualiza as novas condições de pagamento e o novo meio de pagamento de acordo com as alterações no condições de pagamento*/
        OrderInProgress.selectPaymentConditionAndFormInOrderProgressAsync()

        // Recalcula o pedido todo a cada seleção
        recalculateOrderBusiness.execute()

        OrderInProgress.setOrderQuality()

        // Reads OrderInProgress.selectedOrder again instead of the local order, so the answer
        // reflects what the previous steps left there; itemsCount 3 gives false, 0 gives true.
        OrderInProgress.selectedOrder?.let { orderSelected ->

            val noHasOrderOrItemsInOrderIsEmpty = orderSelected.itemsCount == 0

            globalValueUtils.noHasOrderOrItemsInOrderIsEmpty = noHasOrderOrItemsInOrderIsEmpty

            return noHasOrderOrItemsInOrderIsEmpty
        }

        // Reached only when selectedOrder is null here, a case treated the same as an empty order.
        globalValueUtils.noHasOrderOrItemsInOrderIsEmpty = true

        return true
    }

    /*Se houver um order ira retornar ele, que está aberto, senão ira criar um novo pedido*/
    private suspend fun selectedOrderAsync(clientId: String, subsidiaryId: String): Order {
        LoggerUtil.printlnInDebug("obs--- SelectOpenOrderUseCase - selectedOrderAsync() - init - clientId = $clientId - subsidiaryId = $subsidiaryId")

        val order = getOpenOrder(clientId, subsidiaryId)

        LoggerUtil.printlnInDebug("obs--- SelectOpenOrderUseCase - selectedOrderAsync() - order = $order - clientId = $clientId - subsidiaryId = $subsidiaryId")

        // An existing open order is marked selected and its orderDate set to the current date;
        // saving is left to the caller's saveAsync.
        return when (order) {
            null -> {
                // When no open order exists, CreateOrderBusiness builds a new one; the string
                // passed is a label that includes the client id.
                val tableName = "(selectedOrderAsync - clientId =  $clientId - subsidiaryId)"
                createOrderBusiness.createAsync(tableName)
            }
            else -> {
                /*Ira retonar caso houver o pedido*/
                order.apply {
                    selected = true
                    orderDate = DateUtils.getDate()
                }
            }
        }
    }

    private suspend fun getOpenOrder(clientId: String, subsidiaryId: String) =
        orderRepository.getOpenOrderAsync(clientId, subsidiaryId)

    //Atualiza globalValueUtils.thisSellerCanChooseWhenToProcessOffers
    private suspend fun initThisSellerCanChooseWhenToProcessOffers() {
        // Refreshed on each execute that passes the selling checks, so the global holds the
        // repository's value as of this selection.
        globalValueUtils.thisSellerCanChooseWhenToProcessOffers =
            getThisSellerCanChooseWhenToProcessOffers()

        LoggerUtil.printlnInDebug("obs--- execute - globalValueUtils.thisSellerCanChooseWhenToProcessOffers =${globalValueUtils.thisSellerCanChooseWhenToProcessOffers}")
    }

    private suspend fun getThisSellerCanChooseWhenToProcessOffers() =
        appParamsRepository.getThisSellerCanChooseWhenToProcessOffers()
}
