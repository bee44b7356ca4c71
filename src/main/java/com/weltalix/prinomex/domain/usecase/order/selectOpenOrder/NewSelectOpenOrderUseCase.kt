/*
 * Selects or creates the open order for a client in a subsidiary. execute first clears any earlier
 * selection, in memory and in storage. It may purge empty open orders once, then checks the
 * subsidiary's selling flag and the seller-client permission. Only when both allow it does it load
 * the offer-processing parameter and pick an open order, or create one with the default payment
 * form and condition. The chosen order is kept in OrderInProgress.selectedOrder and saved, and the
 * callback shows either a payment condition alert or a cannot-sell alert.
 */
package com.weltalix.prinomex.domain.usecase.order.selectOpenOrder

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.corebusiness.UpdatePaymentsBusiness
import com.weltalix.prinomex.business.corebusiness.order.RemoveEmptyOpenOrderInCurrentClientBusiness
import com.weltalix.prinomex.business.corebusiness.order_in_progress.CreateOrderBusiness
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Subsidiary
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.SubsidiaryRepository
import com.weltalix.prinomex.domain.repository.UserClientRepository
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.nonNullable

class NewSelectOpenOrderUseCase(
    private val globalValueUtils: GlobalValueUtils,
    private val orderRepository: OrderRepository,
    private val userClientRepository: UserClientRepository,
    private val createOrderBusiness: CreateOrderBusiness,
    private val appParamsRepository: AppParamsRepository,
    private val removeEmptyOpenOrderInCurrentClientBusiness: RemoveEmptyOpenOrderInCurrentClientBusiness,
    private val subsidiaryRepository: SubsidiaryRepository,
    private val updatePaymentsBusiness: UpdatePaymentsBusiness
) {

    suspend fun execute(
        newActionOnSelectOrder: NewActionOnSelectOrder,
        userIdInCurrentCompany: String,
        subsidiaryId: String,
        clientId: String
    ) {
        // Clearing the selection here, before any check, means that if selling is disabled or
        // denied below, no order stays selected.
        OrderInProgress.selectedOrder = null
        orderRepository.unSelectedAllAsync()
        if(globalValueUtils.openOrdersMustBeCleared) {
            // The flag is reset before the purge runs, so the purge happens once each time the
            // flag is set, even if the purge throws.
            globalValueUtils.openOrdersMustBeCleared = false
            removeEmptyOpenOrderInCurrentClientBusiness.execute(clientId, subsidiaryId)
        }
        val subsidiary: Subsidiary? = subsidiaryRepository.getNullableSubsidiaryAsync(subsidiaryId)
        LoggerUtil.printlnInDebug("obs--- NewSelectOpenOrderUseCase - execute(actionOnSelectOrder: ActionOnSelectOrder) - LoggedUser.sellingEnabled = ${LoggedUser.sellingEnabled}")
        // When this is false nothing else runs, and canSellToCurrentClientInCurrentSubsidiary
        // keeps whatever value an earlier call left in it.
        if(subsidiary?.sellingEnabled.nonNullable()) {
            val canSell = canSellToCurrentClientInCurrentSubsidiaryAsync(userIdInCurrentCompany, subsidiaryId, clientId)
            // The result is stored even when false, so a true left from an earlier client or
            // subsidiary is overwritten.
            globalValueUtils.canSellToCurrentClientInCurrentSubsidiary = canSell
            if (canSell) {
                initThisSellerCanChooseWhenToProcessOffers()
                if(selectOpenOrder(subsidiaryId, clientId, userIdInCurrentCompany)){
                    newActionOnSelectOrder.showSelectedPaymentConditionAlert()
                }
            } else {
                // The cannot-sell alert is shown only when the subsidiary has a user id; otherwise
                // the denial is silent.
                if(subsidiary?.userId.nonNullable().isNotNullOrNotEmptyOrNotBlank()) {
                    newActionOnSelectOrder.showMessageCannotSellToCurrentClientInCurrentSubsidiaryAlert()
                }
            }
        }
    }

    /**
     * The repository takes clientId before subsidiaryId, the reverse of this method's parameter
     * order.
     */
    private suspend fun canSellToCurrentClientInCurrentSubsidiaryAsync(
        userIdInCurrentCompany: String,
        subsidiaryId: String,
        clientId: String
    ): Boolean =
        userClientRepository.canSellToCurrentClientInCurrentSubsidiaryAsync(userIdInCurrentCompany, clientId, subsidiaryId)

    // Returns true when the selected order has no items yet
    private suspend fun selectOpenOrder(subsidiaryId: String, clientId: String, userIdInCurrentCompany: String): Boolean {
        // An existing open order is reused when found, otherwise a new one is created, so this
        // always yields an order.
        val order = selectedOrderAsync(clientId, subsidiaryId, userIdInCurrentCompany)
        OrderInProgress.selectedOrder = order
        // The order is stored after being set as selected, so the selected flag and date from
        // selectedOrderAsync are saved.
        orderRepository.saveAsync(order)
        // A new or still empty order gives true, which makes execute show the payment condition
        // alert.
        return order.itemsCount == 0
    }

    private suspend fun selectedOrderAsync(
        clientId: String,
        subsidiaryId: String,
        userIdInCurrentCompany: String
    ): Order {
        val openOrderSelected: Order? = getOpenOrder(clientId, subsidiaryId)
        return if (openOrderSelected != null) {
            // Needed because unSelectedAllAsync in execute cleared the selected flag on every
            // stored order.
            openOrderSelected.selected = true
            openOrderSelected.orderDate = DateUtils.getDate()
            openOrderSelected
        } else {
            // A new order takes the default payment form and condition from this call, and the
            // first argument to createAsync is a text naming the client and subsidiary ids.
            val paymentFormAndCondition = updatePaymentsBusiness.getClearOldPaymentFormConditionInOrderInProgressPaymentConditionAndFormDefaultAsync()
            createOrderBusiness.createAsync(
                "(NewSelectOpenOrderUseCase - clientId = $clientId - subsidiaryId = $subsidiaryId)",
                clientId,
                subsidiaryId,
                userIdInCurrentCompany,
                "",
                paymentFormAndCondition.paymentForm.paymentFormId,
                paymentFormAndCondition.paymentCondition.paymentConditionId
            )
        }
    }

    private suspend fun getOpenOrder(clientId: String, subsidiaryId: String): Order? =
        orderRepository.getOpenOrderAsync(clientId, subsidiaryId)

    private suspend fun initThisSellerCanChooseWhenToProcessOffers() {
        // This is loaded only on the path where the seller may sell to the client, so it is not
        // refreshed when selling is denied.
        globalValueUtils.thisSellerCanChooseWhenToProcessOffers = getThisSellerCanChooseWhenToProcessOffers()
        LoggerUtil.printlnInDebug("obs--- execute - globalValueUtils.thisSellerCanChooseWhenToProcessOffers =${globalValueUtils.thisSellerCanChooseWhenToProcessOffers}")
    }

    private suspend fun getThisSellerCanChooseWhenToProcessOffers(): Boolean =
        appParamsRepository.getThisSellerCanChooseWhenToProcessOffers()

}
