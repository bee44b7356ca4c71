/*
 * Drives order selection for the menu screen. It loads the first global value to set the current
 * client and subsidiary, and caches all subsidiaries. When the logged user may sell, it checks
 * that selling to this client in this subsidiary is allowed, then reopens that client's open
 * order. State is shared through globalValueUtils and OrderInProgress, and caller-supplied
 * callbacks react to the outcome.
 */
package com.weltalix.prinomex.presenter

import android.os.Handler
import android.os.Looper
import com.weltalix.prinomex.exception.SubsidiaryIdNotFoundException
import com.weltalix.prinomex.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.model.AppParams
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.repository.AppParamsRepository
import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.RestrictedMixClientRepository
import com.weltalix.prinomex.model.repository.SubsidiaryRepository
import com.weltalix.prinomex.model.repository.UserClientRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.MenuActivityPresenterInterface
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.LoggedUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent

class MenuActivityPresenter(
    private val orderRepository: OrderRepository,
    private val appParamsRepository: AppParamsRepository,
    private val globalValueUtils: GlobalValueUtils,
    private val userClientRepository: UserClientRepository,
    private val clientRepository: ClientRepository,
    private val globalValueRepository: GlobalValueRepository,
    private val restrictedMixClientRepository: RestrictedMixClientRepository,
    private val subsidiaryRepository: SubsidiaryRepository
) : MenuActivityPresenterInterface, KoinComponent {

    /**
     * Looks up the client's open order and calls unSelectedAllAsync. If an open order was found,
     * it marks only that order selected, stamps it with the current date and returns it; otherwise
     * it returns null.
     */
    override suspend fun selectedOrderAsync(clientId: String): Order? {
        val orderRequested = orderRepository.hasOpenOrderAsync(clientId)
        // Called before the null check, so it runs whether or not an open order was found.
        orderRepository.unSelectedAllAsync()

        if (orderRequested == null) {
            return null
        }

        orderRequested.selected = true
        orderRequested.orderDate = DateUtils.getDate()

        orderRepository.setSelectedOrderAsync(
            isSelected = orderRequested.selected,
            orderId = orderRequested.orderId
        )

        return orderRequested
    }

    suspend fun checkAllowedToSelectOrder(
        checkCanShowDialogSelectPaymentCondition: () -> Unit,
        checkCanUpdateBadgeOrderTotalValue: () -> Unit,
        showMessageCannotSellToCurrentClientInCurrentSubsidiary: () -> Unit
    ) {
        // Cleared first so that every early return below leaves no order selected.
        OrderInProgress.selectedOrder = null
        if (!LoggedUser.sellingEnabled) {
            return
        }
        globalValueUtils.apply {
            canSellToCurrentClientInCurrentSubsidiary =
                canSellToCurrentClientInCurrentSubsidiaryAsync()
            // When selling is refused, the message callback fires only if a current user id is
            // set, and the method returns before any order is chosen.
            if (!canSellToCurrentClientInCurrentSubsidiary) {
                if (LoggedUser.currentUserId.isNotNullOrNotEmptyOrNotBlank())
                    showMessageCannotSellToCurrentClientInCurrentSubsidiary()
                return
            }
        }

        selectOpenOrder()

        // The flag is set inside selectOpenOrder just above, so its value reflects the order that
        // was just selected.
        if (globalValueUtils.canShowDialogSelectPaymentCondition)
            checkCanShowDialogSelectPaymentCondition()

        // The badge callback runs on the main dispatcher, while the payment-condition callback
        // above runs on the caller's context.
        withContext(Dispatchers.Main) {
            checkCanUpdateBadgeOrderTotalValue()
        }
    }

    private suspend fun selectOpenOrder() {
        OrderInProgress.selectedOrder = selectedOrderAsync(globalValueUtils.clientId)
        println("MenuActivityPresenter - OrderInProgress.selectedOrder - set = ${OrderInProgress.selectedOrder}")
        // A null order gives true from the first clause, because ?.itemsCount == 0 alone would
        // yield false for null. An order with itemsCount 0 gives true, and one with itemsCount 3
        // gives false.
        globalValueUtils.canShowDialogSelectPaymentCondition = OrderInProgress.selectedOrder == null
                || OrderInProgress.selectedOrder?.itemsCount == 0
        // These three calls run only after selectedOrder is assigned, since they work on the order
        // just chosen.
        OrderInProgress.selectPaymentConditionAndFormInOrderProgressAsync()
        OrderInProgress.recalculateCurrentOrderAsync()
        OrderInProgress.setOrderQuality()
    }

    suspend fun thisClientHasRestrictedMixAsync() =
        restrictedMixClientRepository.getClientHasRestrictedMixAsync()


    suspend fun getTypeTablePriceAsync(): AppParams {
        return appParamsRepository.getTypeTablePriceAsync()
    }

    private suspend fun canSellToCurrentClientInCurrentSubsidiaryAsync() =
        userClientRepository.canSellToCurrentClientInCurrentSubsidiaryAsync()

    private suspend fun getFirstGlobalUser(): GlobalValue = globalValueRepository.getFirstAsync()

    suspend fun setSubsidiaryIdAndClientWhenNullOrEmpty() {
        val globalValue = getFirstGlobalUser()

        // A null selectedCompany throws before globalValueUtils is touched, so client and
        // subsidiaryId are never left half-updated.
        val selectedCompany =
            globalValue.selectedCompany ?: throw SubsidiaryIdNotFoundException()
        val selectedClientId = globalValue.selectedClientId
        val client = clientRepository.getByIdAsync(selectedClientId)

        globalValueUtils.apply {
            this.client = client
            subsidiaryId = selectedCompany
        }
    }

    suspend fun setAllSubsidiaryInMemory() {
        // subsidiaryList is replaced on the calling thread, but subsidiaryListUI is replaced later
        // in a task posted to the main looper, so briefly the two lists can differ.
        subsidiaryRepository.getAllAsync().also { list ->
            globalValueUtils.subsidiaryList.clear()
            globalValueUtils.subsidiaryList.addAll(list)
            // The catch covers only creating the Handler and posting; anything thrown inside the
            // posted block happens later on the main thread.
            try {
                Handler(Looper.getMainLooper()).post {
                    globalValueUtils.subsidiaryListUI.clear()
                    globalValueUtils.subsidiaryListUI.addAll(list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
