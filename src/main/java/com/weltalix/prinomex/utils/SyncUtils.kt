/*
 * Coordinates data synchronization for the app. A full sync runs the Retrofit call held in
 * mCallSyncRequest on an IO coroutine and marks its progress in a process-wide AtomicBoolean. The
 * same AtomicBoolean gates stopFullSync, which cancels the tracked tasks, the call and the
 * external scope. Pending orders are pushed by a fixed-rate timer through the process lifecycle
 * scope, and partial sync is delegated to partialSyncUtils. mCallSyncRequest must be assigned
 * before syncAsync runs, otherwise no request is made.
 */
package com.weltalix.prinomex.utils

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ProcessLifecycleOwner
import com.weltalix.prinomex.annotations.EntityPrimaryKeys
import com.weltalix.prinomex.events.FullSyncTableSavingStartedEvent
import com.weltalix.prinomex.events.OrderSyncFinishedEvent
import com.weltalix.prinomex.events.OrderSyncStartedEvent
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.repository.AppParamsRepository
import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import kotlin.reflect.full.findAnnotation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

class SyncUtils(
    private val androidServiceUtils: AndroidServicesUtils,
    private val eventBus: EventBus,
    private val networkServiceProvider: NetworkServiceProvider,
    private val partialSyncUtils: PartialSyncUtils,
    private val orderRepository: OrderRepository,
    private val globalValueRepository: GlobalValueRepository,
    private val appParamsRepository: AppParamsRepository
) {

    companion object {
        /**
         * This flag lives in the companion object, so every SyncUtils instance shares it.
         * syncAsync sets it first, and the task's finally block clears it again.
         */
        var performingFullSync = AtomicBoolean(false)
    }

    private val modelFriendlyNameUtils = ModelFriendlyNameUtils()

    /**
     * The timer is a var because a cancelled Timer cannot take new tasks, so
     * synchronizePendingOrdersAndOrderItems swaps in a fresh one.
     */
    private var syncOrderTimer = Timer()
    private val db = App.db

    /**
     * This class only cancels this scope, in stopCoroutineScopeSync, and never assigns it.
     */
    var coroutineScopeSync: CoroutineScope? = null
    /**
     * Tasks stay here until stopSyncJobList cancels them and empties the list. Finished tasks are
     * not removed.
     */
    private val syncJobs = ArrayList<Job>()
    var mCallSyncRequest: Call<List<FullSyncResponse>>? = null

    /**
     * Both values are 180000 ms, which is three minutes. One is the delay before the first
     * pending-order send, and the other is the interval between sends.
     */
    private val delaySynchronizePendingOrder = 180000L
    private val periodSynchronizePendingOrder = 180000L

    /**
     * The flag and the start event come before the task launches, so observers already see a sync
     * in progress. The task runs in its own scope rather than the caller's, and the Deferred it
     * returns lets the caller await it.
     */
    suspend fun syncAsync(): Deferred<Unit> {
        performingFullSync.set(true)
        eventBus.post(FullSyncTableSavingStartedEvent())
        val task = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.syncTableExceptionHandler).async {
            try {
                val fullSyncResponse = withContext(Dispatchers.IO) { SyncRequestExecutor(this@SyncUtils).execute() }
                // Only a received non-2xx response gets logged. A null result, which means no call
                // was set, and a successful response are both left as they are.
                if (fullSyncResponse != null && !fullSyncResponse.isSuccessful) {
                    withContext(Dispatchers.Main) { SyncErrorBodyLogger(fullSyncResponse).log() }
                }
            } finally {
                // Clears the full-sync flag on Main, also when the request throws or the task is
                // cancelled.
                withContext(NonCancellable + Dispatchers.Main) { FullSyncFlagReset().reset() }
            }
        }

        task.invokeOnCompletion { }

        syncJobs.add(task)
        return task
    }

    @Synchronized
    fun stopFullSync() {
        // If no full sync is flagged, the method returns right away, and the call and the external
        // scope are left alone.
        if (!performingFullSync.get()) return
        stopSyncJobList()
        stopCallSyncRequest()
        stopCoroutineScopeSync()
    }

    private fun stopSyncJobList() {
        // Cancelling a task runs its finally block, and that block resets the full-sync flag.
        syncJobs.forEach { it.cancel(CancellationException()) }
        syncJobs.clear()
    }

    private fun stopCallSyncRequest() {
        try {
            mCallSyncRequest?.cancel()
        } catch (ex: Exception) {
            ex.printStackTrace()
            SafeCrashlytics.logException(ex)
        }
    }

    private fun stopCoroutineScopeSync() {
        try {
            coroutineScopeSync?.cancel(CancellationException())
        } catch (ex: Exception) {
            // Any failure during scope cancellation comes out as a plain CancellationException.
            throw CancellationException()
        }
    }

    fun startAutoSync() {
        partialSyncUtils.startAutoSync()
    }

    @Synchronized
    fun stopPartialSync() {
        partialSyncUtils.stopPartialSync()
    }

    fun stopPartialSyncService() {
        partialSyncUtils.stopAutoPartialSyncService()
    }

    private fun reflectBaseModelPrimaryKeys(modelKClass: KClass<*>): List<String> = modelKClass
        .findAnnotation<EntityPrimaryKeys>()?.primaryKeys?.toList() ?: listOf()

    fun synchronizePendingOrdersAndOrderItems() {
        // The old timer is cancelled first, so repeated calls never leave two periodic senders
        // running.
        syncOrderTimer.cancel()
        syncOrderTimer = Timer()
        syncOrderTimer.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    sendPendingOrders()
                }
            },
            delaySynchronizePendingOrder, periodSynchronizePendingOrder)
    }

    fun sendPendingOrders(): Job {
        // The send runs in the process-wide lifecycle scope, so it is not tied to any screen, and
        // the returned Job lets the caller wait or cancel.
        return ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            // When offline, this round is skipped, and the timer tries again one period later.
            if (!ConnectionState.internetIsAvailable) {
                return@launch
            }
            val pendingOrders = orderRepository.getPendingOrdersAsync()
            // The started event is posted only when orders are pending. The finished event is
            // posted every time the send completes, even with zero orders.
            sendEventWhenHasOrder(pendingOrders)
            orderRepository.sentOrdersAsync(*pendingOrders.toTypedArray())
            eventBus.post(OrderSyncFinishedEvent())
        }
    }

    private fun sendEventWhenHasOrder(pendingOrders: List<Order>) {
        if (pendingOrders.isNotEmpty())
            eventBus.post(OrderSyncStartedEvent())
    }

    private fun getModelFriendlyName(className: String): String = modelFriendlyNameUtils.getModelFriendlyName(className)

    fun partialSync(): Job {
        return partialSyncUtils.partialSync()
    }
}
