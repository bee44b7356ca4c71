/*
 * Provides a shared activity base that polls network state, records lifecycle state and turns sync
 * events into progress values. In onCreate, a fixed-rate Timer starts an IO coroutine every 10
 * seconds that asks the presenter for connectivity and passes the result to the connectivity
 * checker. EventBus registration lasts from onStart to onStop, so sync and connectivity events are
 * handled only while the activity is started. The lifecycle callbacks report RUNNING, PAUSED or
 * DESTROYED under the subclass's simple name, and onDestroy cancels the timer and closes the Koin
 * scope that supplies the presenter.
 */
package com.weltalix.prinomex.view.activity

import android.content.DialogInterface
import android.content.ServiceConnection
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.weltalix.prinomex.R
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.ConnectivityChangeEvent
import com.weltalix.prinomex.events.FullSyncTableSavingFinishedEvent
import com.weltalix.prinomex.events.FullSyncTableSavingStartedEvent
import com.weltalix.prinomex.events.SyncDataRetrievingSuccessEvent
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.model.SyncableTables
import com.weltalix.prinomex.presenter.BaseActivityPresenter
import com.weltalix.prinomex.service.SyncInformationService
import com.weltalix.prinomex.utils.ActivityStateUtil
import com.weltalix.prinomex.utils.AndroidServicesUtils
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.ConnectivityChecker
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.ViewLifecycleObserver
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.utils.interfaces.EventObserver
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

abstract class BaseActivity : AppCompatActivity(), EventObserver {


    private lateinit var timer: Timer
    lateinit var host : NavHostFragment
    /**
     * The presenter below is resolved from this scope, so it stays usable only until onDestroy
     * closes the scope.
     */
    private val scopeForBaseActivity: Scope = getKoin().getOrCreateScope("BaseActivity", named("BaseActivity"))
    internal val presenter = scopeForBaseActivity.get<BaseActivityPresenter>()
    val viewLifecycleObserver by inject<ViewLifecycleObserver>(mode = LazyThreadSafetyMode.NONE)
    /**
     * The timer task reaches the coroutine scope only through this weak reference; when get()
     * returns null, that tick launches nothing.
     */
    internal val thisScope = WeakReference(lifecycleScope)
    val viewUtils by inject<ViewUtils>(mode = LazyThreadSafetyMode.NONE) {
        parametersOf(
            this
        )
    }
    val connectivityChecker by inject<ConnectivityChecker>(mode = LazyThreadSafetyMode.NONE)
    private val eventBus by inject<EventBus>(mode = LazyThreadSafetyMode.NONE)
    private val androidServicesUtils by inject<AndroidServicesUtils>(mode = LazyThreadSafetyMode.NONE)
    private val globalValueUtils by inject<GlobalValueUtils>(mode = LazyThreadSafetyMode.NONE)
    private val activityStateUtil by inject<ActivityStateUtil>(mode = LazyThreadSafetyMode.NONE)
    private val syncLoadStep: Float
    private var syncService: SyncInformationService? = null
    private var serviceConnection: ServiceConnection? = null
    private var syncLoadProgress: Float = 0f


    init {
        // Each finished table adds an equal share. For example, 4 tables give a step of 25, so
        // four SyncTableFinishedEvent calls bring progress to 100. An empty table list divides by
        // zero and gives Infinity.
        syncLoadStep = 100f / SyncableTables.tableNameList.size
        // The observer is registered at construction so that it receives every lifecycle event,
        // starting with onCreate.
        lifecycle.addObserver(viewLifecycleObserver)
    }

    /**
     * ASYNC delivery runs this handler off the main thread. This is why two branches wrap their
     * call in runOnUiThread, while the other branches call directly from the background thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    override fun onMessageEvent(event: BaseEvent) {
        when (event) {
            is SyncDataRetrievingSuccessEvent -> startOrUpdateSyncForegroundService()
            is SyncTableFinishedEvent -> {
                // The progress value builds up across the tables of one sync and is reset to 0
                // only by FullSyncTableSavingFinishedEvent.
                syncLoadProgress += syncLoadStep
                runOnUiThread { startOrUpdateSyncForegroundService(syncLoadProgress) }
            }
            is FullSyncTableSavingFinishedEvent -> syncLoadProgress = 0f
            is ConnectivityChangeEvent -> {
                // -1 lies outside the 0 to 100 progress range. It is passed only when the service
                // reports running and the internet is unavailable.
                if (syncService?.isRunning() == true && !ConnectionState.internetIsAvailable) {
                    startOrUpdateSyncForegroundService(-1f)
                }
            }
            is FullSyncTableSavingStartedEvent -> runOnUiThread { startOrUpdateSyncForegroundService() }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The polling timer is created before super.onCreate. Its first run has zero delay, so a
        // connectivity check is queued right away.
        checkNetwork()
        super.onCreate(savedInstanceState)
        activityStateUtil.changeActivityState(this::class.java.simpleName, ActivityStateUtil.ActivityState.RUNNING)
    }

    fun hideKeyboard(view: View) = (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)

    private fun checkNetwork() {
        timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // The exception handler catches failures in the network check, so they do not
                // propagate out of this coroutine.
                thisScope.get()?.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) { connectivityChecker.changeConnectionState(presenter.networkCheckerAsync()) }
            }
        }, 0, 10000)
    }

    override fun onDestroy() {
        // Cancelling the timer stops its background thread. Without this, ticks would keep firing
        // after the activity is gone.
        timer.cancel()
        scopeForBaseActivity.close()
        activityStateUtil.changeActivityState(this::class.java.simpleName, ActivityStateUtil.ActivityState.DESTROYED)
        super.onDestroy()
    }

    override fun onResume() {
        activityStateUtil.changeActivityState(this::class.java.simpleName, ActivityStateUtil.ActivityState.RUNNING)
        super.onResume()
        // This records which activity class was resumed most recently, for code that reads the
        // global values.
        globalValueUtils.currentActivityComponentClassName = componentName.className
    }

    override fun onStart() {
        super.onStart()
        // Registration here is matched by unregistration in onStop, so event delivery is limited
        // to the started state.
        eventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
    }

    override fun onPause() {
        activityStateUtil.changeActivityState(this::class.java.simpleName, ActivityStateUtil.ActivityState.PAUSED)
        super.onPause()
    }

    fun getScreenDimension() = androidServicesUtils.getScreenDimensions(this)

    protected fun checkLastFullSyncDate(onConfirmRedirect: () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            // The dialog appears only when the presenter reports that a full sync is obligatory.
            // On confirmation, onConfirmRedirect runs on the UI thread.
            if (presenter.isFullSyncObligatory()) viewUtils.showMessage(R.string.more_than_a_day_without_full_sync, DialogInterface.OnClickListener { _, _ -> runOnUiThread { onConfirmRedirect() } }, false)
        }
    }

    fun startOrUpdateSyncForegroundService(syncProgress: Float = 0f) {
    }

}
