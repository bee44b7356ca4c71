/*
 * Checks whether the selected client still has open B2B orders to clone, and announces them on the
 * event bus. It reads the selected client and company ids from the first global value. When a
 * connection is available, it first sends a clone request for that client and company to the order
 * repository. It then reads the locally stored orders to clone for the same pair and keeps those
 * not yet imported. It posts a HasOpenOrderInB2BToCloneEvent only when at least one remains.
 */
package com.weltalix.prinomex.domain.usecase.order.cloneOpenOrderB2B

import com.weltalix.prinomex.business.events.HasOpenOrderInB2BToCloneEvent
import com.weltalix.prinomex.data.extensions.selectedClientIdNotNullOrThrow
import com.weltalix.prinomex.data.extensions.selectedCompanyIdNotNullOrThrow
import com.weltalix.prinomex.data.local.datasource.impl.OrderToCloneInB2BLocalDataSourceImpl
import com.weltalix.prinomex.data.remote.request.order.RequestCloneOpenOrderToB2B
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.LoggerUtil
import org.greenrobot.eventbus.EventBus

class CheckHasOpenOrderInB2BToCloneUseCase(
    private val orderRepository: OrderRepository,
    private val globalValueRepository: GlobalValueRepository,
    private val eventBus: EventBus,
    private val orderToCloneInB2BLocalDataSourceImpl: OrderToCloneInB2BLocalDataSourceImpl

    ) {
    suspend fun execute(){
        checkHasOrderToCloneData()
    }

    private suspend fun checkHasOrderToCloneData(){
        val globalValue = globalValueRepository.getFirstAsync()
        val clientId =  globalValue.selectedClientIdNotNullOrThrow()
        val subsidiaryId =  globalValue.selectedCompanyIdNotNullOrThrow()
        // The connection flag is read once, before the request, so a change in connection during
        // the call does not affect this run.
        val hasInternet = ConnectionState.internetIsAvailable
        checkHasOrderToClone(subsidiaryId,clientId,hasInternet)
        LoggerUtil.printlnInDebug("-TestClone  clientId = $clientId  subsidiaryId = $subsidiaryId")
    }


    private suspend fun checkHasOrderToClone(subsidiaryId:String,clientId:String,hasInternet: Boolean){
        if (hasInternet){
            // The request carries the single selected company, wrapped in a one-element list.
            val requestCloneOpenOrderB2B = RequestCloneOpenOrderToB2B(clientId, listOf(subsidiaryId))
            LoggerUtil.printlnInDebug("-TestClone requestCloneOpenOrderB2BUseCase: $requestCloneOpenOrderB2B")
            // A null response becomes an empty list. The response is used only for the debug
            // count; the event below depends on the local read, not on this list.
            val openOrderToCloneB2BRawData = orderRepository.requestCloneOpenOrderB2B(requestCloneOpenOrderB2B) ?: listOf()
            LoggerUtil.printlnInDebug("-TestClone- openOrderToCloneB2BRawData = ${openOrderToCloneB2BRawData.size}")
        }
        // Entries whose alreadyImport is true are excluded, so the event lists only orders still
        // waiting for import.
        val openOrderToCloneB2BList = orderToCloneInB2BLocalDataSourceImpl.getAllOpenOrderToCloneInB2BList(subsidiaryId,clientId).filter { it.alreadyImport == false }
        LoggerUtil.printlnInDebug("-TestClone Data Local - listOperOrderToCLoneB2BClient = ${openOrderToCloneB2BList.size} - ${openOrderToCloneB2BList.isNotEmpty()}")

        // No event is posted for an empty list, so subscribers receive no signal when there is
        // nothing to clone.
        if (openOrderToCloneB2BList.isNotEmpty()){
            LoggerUtil.printlnInDebug("-TestClone - listOperOrderToCLoneB2BClient event is = true")
            eventBus.post(HasOpenOrderInB2BToCloneEvent(openOrderToCloneB2BList))
        }else{
            LoggerUtil.printlnInDebug("-TestClone - listOperOrderToCLoneB2BClient event is = false")
        }
    }
}
