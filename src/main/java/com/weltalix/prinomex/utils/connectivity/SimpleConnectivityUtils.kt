/*
 * Polls a test-connection web service on a background schedule and passes each result to
 * ConnectivityChecker. startCheckNetwork starts a Timer task that ticks every 15 seconds, and each
 * tick runs a check only once enough time has passed since the previous one: 15 seconds on the
 * login screen or while offline, 75 seconds otherwise. A check launches an IO coroutine, stamps
 * the check time, calls the service and hands the boolean result on. The timer and the latest
 * coroutine scope are the shared state that cancel() tears down.
 */
package com.weltalix.prinomex.utils.connectivity

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.data.remote.request.RequestTestConnection
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.TimerWrapper
import com.weltalix.prinomex.utils.extensions.safeRun

import java.net.ProtocolException
import java.util.TimerTask
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.KoinComponent

class SimpleConnectivityUtils(
    private val connectivityChecker: ConnectivityChecker,
    private val globalValueUtils: GlobalValueUtils,
    private val networkServiceProvider: NetworkServiceProvider
) : KoinComponent {

    //NOT USE INJECT HERE
    private val timerWrapper =
        TimerWrapper()

    private var jobCheckNetworkCoroutineScope: CoroutineScope? = null

    /**
     * Zero means no check has run yet, which lets the first tick pass the gate in
     * canExecuteOnRunChangeConnectionState.
     */
    private var lastTimeCheckInMilliseconds: Long = 0
    /**
     * Used as the first timer delay, so the first tick fires right after scheduling.
     */
    private var startImmediate: Long = 0
    //region Start check network
    fun startCheckNetwork() {

        // Restarts only when no fixed-rate task is active, so repeated calls while polling keep
        // the current cadence instead of resetting it.
        if (notHasTaskIsRunning()) safeRun { cancel(); recreateTimer() }
    }

    private fun notHasTaskIsRunning() = timerWrapper.hasScheduledTasks.not()

    private fun recreateTimer() {
        timerWrapper.recreateTimer(
            createNewTimerTask(),
            startImmediate,
            Delay.Default.millisecond
        )
    }

    //endregion

    //region CheckNetwork

    private fun createNewTimerTask(): TimerTask {
        return object : TimerTask() {

            override fun run() {
                if (canExecuteOnRunChangeConnectionState()) {
                    onRunChangeConnectionState()
                }
            }
        }
    }

    private fun canExecuteOnRunChangeConnectionState(): Boolean {
        // Ticks arrive every 15 seconds whatever the mode, so this gate stretches the interval:
        // online outside the login screen the threshold is 75000 - 2000 = 73000 ms, so the ticks
        // at 15, 30, 45 and 60 s after a check are skipped and the one at 75 s runs; offline the
        // threshold is 13000 ms and every tick runs.
        return lastTimeCheckInMilliseconds <= 0
                || timeHasPastLastCheckInMillis() >= getReduceCurrentDelayInMillisecond()
    }

    private fun getReduceCurrentDelayInMillisecond() = try {
        // The 2000 ms margin lets a tick that arrives slightly early, say 14990 ms after the last
        // check, still pass; the catch falls back to the full delay.
        getCurrentDelay().millisecond - 2000
    } catch (ex: Exception) {
        ex.printStackTrace()
        SafeCrashlytics.logException(ex)
        getCurrentDelay().millisecond
    }

    private fun timeHasPastLastCheckInMillis() =
        DateUtils.timeHasPast(lastTimeCheckInMilliseconds, DateUtils.getCurrentTimeInMillis())

    private fun getCurrentDelay(): Delay {
        return if (isLoginScreen() || noHasInternetAvailable()) {
            Delay.Default
        } else Delay.LongDelay
    }

    private fun noHasInternetAvailable() = ConnectionState.internetIsAvailable.not()

    private fun isLoginScreen() =
        globalValueUtils.currentFragmentJavaClassSimpleName == "LoginFragment"

    private fun onRunChangeConnectionState() {
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {

            // Only the most recent scope is kept, so cancel() stops that one coroutine.
            jobCheckNetworkCoroutineScope = this

            // Stamped before the request, so the interval is measured from the start of a check,
            // not its end.
            lastTimeCheckInMilliseconds = DateUtils.getCurrentTimeInMillis()

            changeConnectionState()
        }
    }

    private fun cancel() {
        safeRun {
            jobCheckNetworkCoroutineScope?.cancel()
            timerWrapper.cancel()
        }
    }

    //endregion

    /**
     * Sends a request to the web service to check the network state and passes the result on
     * to the connectivity checker.
     */
    private suspend fun changeConnectionState() {
        // Arguments are evaluated left to right, so the activity flag is read after the request
        // has returned.
        connectivityChecker.changeConnectionState(getNetworkStateAsync(), hasActivityIsRunning())
    }

    // ProtocolException and CancellationException count as connected; other failures as offline
    private suspend fun getNetworkStateAsync(): Boolean {
        return withContext(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            return@withContext try {
                val response = networkServiceProvider.getServiceTestConnection()
                    .testConnection(getArgsToSend())
                    .execute()
                    .body()
                // A null body or a null status counts as offline.
                response?.status ?: false
            } catch (ex: Exception) {
                when (ex) {
                    is ProtocolException, is CancellationException -> {
                        return@withContext true
                    }
                    else -> {
                        return@withContext false
                    }
                }
            }
        }
    }

    private fun hasActivityIsRunning() =
        globalValueUtils.mainActivityIsRunning || globalValueUtils.menuActivityIsRunning

    private fun getArgsToSend(): RequestTestConnection = LoggedUser.getRequestTestConnection()

    sealed class Delay(val millisecond: Long) {
        object Default : Delay(15000)
        object LongDelay : Delay(75000)
    }
}
