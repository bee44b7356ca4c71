/*
 * Checks, while the menu activity is running, whether the selected client id agrees across the
 * Koin "client" property, the global client object, the global clientId string and the selected
 * order. Each mismatch becomes an exception that carries the ids and a LogUtil memory snapshot,
 * and is recorded through SafeCrashlytics instead of being thrown. Only a mismatch between the
 * order and the global clientId, with that clientId not blank, goes further and posts a reset
 * event on the OrderInProgress event bus. execute runs the whole check inside safeRun.
 */
package com.weltalix.prinomex.domain.usecase.order

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.events.ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectClientEvent
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.exception.KoinClientIdIsNotEqualsToClientIdGlobalValueUtilsException
import com.weltalix.prinomex.exception.OnExitProcessOnOrderClientIdIsNotEqualsToGetClientIdGlobalValueUtilsException
import com.weltalix.prinomex.exception.OrderClientIdIsNotEqualsToGetClientIdGlobalValueUtilsException
import com.weltalix.prinomex.framework.LogUtil
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.safeRun

import org.koin.java.KoinJavaComponent

class ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase(private val globalValueUtils: GlobalValueUtils, private val logUtil: LogUtil) {

    fun execute() {
        safeRun { onValidData() }
    }

    private fun onValidData() {
        // Nothing is checked or reported unless the menu activity is running.
        if (globalValueUtils.menuActivityIsRunning) {

            // A Koin-versus-global mismatch is only logged and never triggers a reset, so control
            // always falls through to the order check below.
            if (isKoinClientIdIsNotEqualsToClientIdGlobalValueUtils()) {
                val exception = KoinClientIdIsNotEqualsToClientIdGlobalValueUtilsException(
                    koinClientId = getKoinClientId(),
                    globalClientId = globalValueUtils.client?.clientId.nonNullable(),
                    extra = logUtil.getValuesOnMemory("ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase")
                )

                LoggerUtil.printlnInDebug("---initD ResetApp - isKoinClientIdIsNotEqualsToClientIdGlobalValueUtils - ${exception.message}")
                // The exception is recorded but not thrown, so the method keeps running.
                SafeCrashlytics.logException(exception)
            }

            // For example, an order clientId of "A" against a global clientId of "B" enters this
            // branch.
            if (isOrderClientIdNotEqualsClientIdGlobalValue()) {
                val exception = OrderClientIdIsNotEqualsToGetClientIdGlobalValueUtilsException(
                    globalGetClientId = globalValueUtils.clientId,
                    koinClientId = getKoinClientId(),
                    globalClientId = globalValueUtils.client?.clientId.nonNullable(),
                    order = OrderInProgress.selectedOrder,
                    extra = logUtil.getValuesOnMemory("ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase")
                )

                LoggerUtil.printlnInDebug("---initD ResetApp - isOrderClientIdNotEqualsClientIdGlobalValue - ${exception.message}")
                // This log happens even when the reset below is skipped.
                SafeCrashlytics.logException(exception)

                // Only reset the app when the global clientId has a value
                if (globalValueUtils.clientId.isNotNullOrNotEmptyOrNotBlank()) {

                    // A separate exception type marks that the reset path is taken, so crash logs
                    // can tell reset cases apart from plain mismatches.
                    val exceptionInOnExit = OnExitProcessOnOrderClientIdIsNotEqualsToGetClientIdGlobalValueUtilsException(
                        globalGetClientId = globalValueUtils.clientId,
                        koinClientId = getKoinClientId(),
                        globalClientId = globalValueUtils.client?.clientId.nonNullable(),
                        order = OrderInProgress.selectedOrder,
                        extra = logUtil.getValuesOnMemory("ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase")
                    )

                    LoggerUtil.printlnInDebug("---initD ResetApp - OnExitProcessOnOrderClientIdIsNotEqualsToGetClientIdGlobalValueUtilsException - ${exceptionInOnExit.message}")
                    SafeCrashlytics.logException(exceptionInOnExit)
                    /**
                     * When selected order clientId is different from global values,
                     * reset the whole app
                     */
                    OrderInProgress.eventBus.post(ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectClientEvent())
                }
            }
        }
    }

    /**
     * nonNullable yields a non-null String here, so callers can compare it directly with the other
     * ids.
     */
    private fun getKoinClientId(): String {
        // The Koin "client" property holds the selected client's id (Koin properties are strings).
        return KoinJavaComponent.getKoin().getProperty("client").nonNullable()
    }

    /**
     * Both sides pass through nonNullable, so the comparison is always between non-null strings.
     */
    private fun isKoinClientIdIsNotEqualsToClientIdGlobalValueUtils() =
        globalValueUtils.client?.clientId.nonNullable() != getKoinClientId()

    /**
     * This returns false when no order is selected, so a missing order never causes logging or a
     * reset.
     */
    private fun isOrderClientIdNotEqualsClientIdGlobalValue(): Boolean {
        return (
                OrderInProgress.selectedOrder != null
                        && OrderInProgress.selectedOrder?.clientId.nonNullable() != globalValueUtils.clientId
                )
    }
}
