/*
 * Handles a failed item deletion. Any non-null throwable is logged to Crashlytics. Unless it is a
 * cancellation, a background IO coroutine recalculates the order and then posts a
 * RefreshCloseDataEvent.
 */
package com.weltalix.prinomex.domain.usecase

import com.weltalix.prinomex.business.corebusiness.order.RecalculateOrderBusiness
import com.weltalix.prinomex.business.events.RefreshCloseDataEvent
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class DeleteItemOnErrorUseCase(
    private val recalculateOrderBusiness: RecalculateOrderBusiness,
    private val eventBus: EventBus
) {

    fun execute(
        throwable: Throwable?
    ) {
        onDeleteItemError(throwable)
    }

    private fun onDeleteItemError(
        throwable: Throwable?
    ) {
        throwable?.let {
            SafeCrashlytics.logException(throwable)
            // On the JVM, kotlinx coroutines' CancellationException is this java.util.concurrent
            // type, so cancelled jobs are logged but skip recalculation.
            if (it !is CancellationException)
                // The new scope launches without waiting, so execute returns before the
                // recalculation finishes.
                CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler).launch {
                    recalculateOrderBusiness.execute()
                    eventBus.post(RefreshCloseDataEvent())
                }
        }
    }

}
