/*
 * Provides the shared base for the app's activities. It injects helpers through Koin, listens to
 * the EventBus between onStart and onStop, and turns sync events into toasts or an
 * invalid-phone-date dialog on the main thread. Events arrive on a background thread and are
 * dropped unless this activity is the one that onResume last recorded in globalValueUtils.
 * Lifecycle callbacks report RUNNING, PAUSED and DESTROYED states, keyed by simple class name, to
 * activityStateUtil. A Koin scope supplies the presenter and is closed in onDestroy.
 */
package com.weltalix.prinomex.framework.presentation.baseActivity

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.DownloadProgressUpdateEvent
import com.weltalix.prinomex.business.events.FullSyncFailedEvent
import com.weltalix.prinomex.business.events.FullSyncOnCompletionEvent
import com.weltalix.prinomex.business.events.FullSyncStartedEvent
import com.weltalix.prinomex.business.events.FullSyncSuccessfullyFinishedEvent
import com.weltalix.prinomex.business.events.HideConnectionStateInfoViewEvent
import com.weltalix.prinomex.business.events.NotAllowedSaveFullSyncResponseInBackgroundEvent
import com.weltalix.prinomex.business.events.OrderSyncFinishedEvent
import com.weltalix.prinomex.business.events.OrderSyncStartedEvent
import com.weltalix.prinomex.business.events.PartialSyncFailedEvent
import com.weltalix.prinomex.business.events.PartialSyncOnCompletionEvent
import com.weltalix.prinomex.business.events.PartialSyncStartedEvent
import com.weltalix.prinomex.business.events.PartialSyncSuccessfullyFinishedEvent
import com.weltalix.prinomex.business.events.SavingDataProgressUpdateEvent
import com.weltalix.prinomex.business.events.ShowAlertInvalidPhoneDateEvent
import com.weltalix.prinomex.business.events.ShowConnectionStateInfoViewEvent
import com.weltalix.prinomex.business.events.ShowSyncCorrectIndicatorEvent
import com.weltalix.prinomex.business.events.SyncTableSavingFinishedEvent
import com.weltalix.prinomex.business.events.SyncTableSavingStartedEvent
import com.weltalix.prinomex.framework.AndroidServicesUtils
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.utils.PhoneDateInvalidViewUtil
import com.weltalix.prinomex.utils.TimerWrapper
import com.weltalix.prinomex.utils.connectivity.SimpleConnectivityUtils
import com.weltalix.prinomex.utils.extensions.safeRun
import com.weltalix.prinomex.utils.extensions.toWeakReference
import com.weltalix.prinomex.utils.interfaces.EventObserver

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

/**
 * Subclasses receive events only while started, because registration with the bus happens in
 * onStart and is removed in onStop.
 */
abstract class BaseActivity : AppCompatActivity(),
                              EventObserver {


    /**
     * Not assigned in this class, so reading it before a subclass sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var host : NavHostFragment

    /**
     * getOrCreateScope returns the open scope with this id if one exists. It runs during
     * construction, before onCreate, and the scope is closed in onDestroy.
     */
    private val scopeForBaseActivity: Scope = getKoin().getOrCreateScope("BaseActivity", named("BaseActivity"))

    /**
     * Resolved eagerly at construction from the scope above, unlike the injected fields below,
     * which resolve lazily on first access.
     */
    private val presenter : BaseActivityPresenter = scopeForBaseActivity.get()

    /**
     * parametersOf(this) hands this activity to the ViewUtils definition when the lazy value is
     * first read.
     */
    val viewUtils by inject<ViewUtils> { parametersOf(this) }
    private val eventBus : EventBus by inject()
    private val timer = TimerWrapper()
    private val androidServicesUtils: AndroidServicesUtils by inject()
    val globalValueUtils: GlobalValueUtils by inject()
    private val activityStateUtil: ActivityStateUtil by inject()

    /**
     * Set while an invalid-date dialog is pending so repeated events do not stack dialogs. It is
     * cleared when the dialog finishes or its coroutine ends with an error or cancellation.
     */
    internal var hasShowShowAlertInvalidPhoneDateEvent = false

    /**
     * Only written in this class: reset to 0 when table saving starts or finishes.
     */
    private var syncLoadProgress = 0f
    /**
     * True from construction and again from onStart, false after onStop. It gates the failure
     * toasts sent through runSafeOnMainThread.
     */
    var isRunning = true

    private val simpleConnectivityUtils: SimpleConnectivityUtils by inject()

    /**
     * ASYNC mode delivers on an EventBus background thread, so every UI action below is relaunched
     * on Dispatchers.Main.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    override   fun onMessageEvent(event: BaseEvent) {
        // Every started activity is registered, so without this check each one would toast the
        // same event. Before the first onResume the stored name differs and events are ignored.
        if (globalValueUtils.currentActivityComponentClassName != componentName.className) { // Para não capturar os eventos em outras activities.
            return
        }
        when {
            // Recognized events that this class handles as no-ops.
            event is FullSyncStartedEvent ||
            event is PartialSyncStartedEvent ||
            event is OrderSyncStartedEvent ||
            event is PartialSyncOnCompletionEvent ||
            event is FullSyncOnCompletionEvent ||
            event is OrderSyncFinishedEvent -> {
            }
            event is SyncTableSavingStartedEvent || event is SyncTableSavingFinishedEvent -> {
                syncLoadProgress = 0f
            }
            // Failure toasts go through runSafeOnMainThread and are skipped once stopped. Success
            // toasts at 113 and 116 launch directly, without the isRunning check.
            event is PartialSyncFailedEvent -> {
                runSafeOnMainThread{
                    viewUtils.toast(R.string.base_activity_partial_sync_failed_msg)
                }
            }
            event is FullSyncFailedEvent -> {
                runSafeOnMainThread{
                    viewUtils.toast(R.string.base_activity_full_sync_failed_msg)
                }
            }
            event is FullSyncSuccessfullyFinishedEvent -> {
                showSyncIsSuccessfully(R.string.sync_info_is_successfully_full_sync)
            }
            event is PartialSyncSuccessfullyFinishedEvent -> {
                showSyncIsSuccessfully(R.string.sync_info_is_successfully_partial_sync)
            }
            event is DownloadProgressUpdateEvent ||
            event is NotAllowedSaveFullSyncResponseInBackgroundEvent ||
            event is SavingDataProgressUpdateEvent ||
            event is ShowConnectionStateInfoViewEvent ||
            event is HideConnectionStateInfoViewEvent ||
            event is ShowSyncCorrectIndicatorEvent -> {

            }
            event is ShowAlertInvalidPhoneDateEvent -> {
                onShowAlertInvalidPhoneDateEvent()
            }
        }

    }

    private fun onShowAlertInvalidPhoneDateEvent() {
        // Check-and-set of the flag: a second event arriving while the flag is true returns
        // without launching another dialog.
        synchronized(hasShowShowAlertInvalidPhoneDateEvent as Any) {
            if (hasShowShowAlertInvalidPhoneDateEvent) return
            hasShowShowAlertInvalidPhoneDateEvent = true
            // lifecycleScope cancels this job when the activity is destroyed. invokeOnCompletion
            // then gets a non-null throwable and clears the flag so a later event can show the
            // dialog again.
            lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                PhoneDateInvalidViewUtil().showMessageToFixPhone(
                    isValidDate =globalValueUtils.isPhoneDateIsValid,
                    weakContext =  this@BaseActivity.toWeakReference(),
                    yesClick = {
                        safeRun {
                            try {
                                // Request code 0; no onActivityResult handling for it appears
                                // here.
                                startActivityForResult(
                                    Intent(Settings.ACTION_DATE_SETTINGS),
                                    0
                                )
                            } catch (e: java.lang.Exception) { // Sem tela de data, abre as configurações gerais.
                                // Reached when the date settings screen cannot be started, for
                                // example ActivityNotFoundException, so the general settings
                                // screen opens instead and the error is logged.
                                startActivityForResult(
                                    Intent(Settings.ACTION_SETTINGS),
                                    0
                                )
                                e.printStackTrace()
                                SafeCrashlytics.logException(e)
                            }
                        }
                    },
                    onFinish = {
                        hasShowShowAlertInvalidPhoneDateEvent = false
                    }
                )
            }.invokeOnCompletion {throwable ->
                if (throwable != null) {
                    hasShowShowAlertInvalidPhoneDateEvent = false
                }
            }
        }
    }


    /**
     * Shown regardless of isRunning. The launch is still tied to lifecycleScope, so it does not
     * run after destruction.
     */
    private fun showSyncIsSuccessfully(@StringRes resString : Int) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            viewUtils.toast(resString)
        }
    }


    /**
     * Drops the action entirely when the activity is stopped, rather than queuing it for later.
     */
    private fun runSafeOnMainThread(action: () -> Unit) {
        if (isRunning) {
            lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                action()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val simpleName = this::class.java.simpleName
        // Each subclass reports under its own simple name. onResume reports RUNNING again on every
        // return to the foreground.
        activityStateUtil.changeActivityState(simpleName, ActivityStateUtil.ActivityState.RUNNING)
    }

    fun hideKeyboard(view:View): Boolean {
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onDestroy() {
        // Closing the scope releases the presenter's scope before the framework finishes
        // destruction.
        scopeForBaseActivity.close()
        val simpleName = this::class.java.simpleName
        activityStateUtil.changeActivityState(simpleName, ActivityStateUtil.ActivityState.DESTROYED)
        super.onDestroy()
    }

    override fun onResume() {
        setVersionNameInLabel()
        startCheckConnection()
        val simpleName = this::class.java.simpleName
        activityStateUtil.changeActivityState(simpleName, ActivityStateUtil.ActivityState.RUNNING)
        super.onResume()
        // Set after super.onResume, so this activity starts accepting events only from this point.
        globalValueUtils.currentActivityComponentClassName = componentName.className
    }

    private fun setVersionNameInLabel() {
        safeRun {
            // Does nothing when the current layout has no view with this id or the view is not a
            // TextView, and safeRun wraps the lookup.
            findViewById<View>(R.id.line_version_code)?.let {
                (it as? TextView)?.text = "1.0.28.9"
            }
        }
    }

    private fun startCheckConnection() {
        // Verifica a conectividade.
        simpleConnectivityUtils.startCheckNetwork()
    }

    override fun onStart() {
        super.onStart()
        isRunning = true
        // Registered after super.onStart. The matching unregister in onStop keeps register and
        // unregister calls paired across restarts.
        eventBus.register(this)
        refreshPhotoLink()
    }

    private fun refreshPhotoLink() {
        // Repeated on every onStart. It runs on the IO dispatcher with no exception handler
        // attached, unlike the other launches here.
        lifecycleScope.launch(Dispatchers.IO) {
            presenter.refreshPhotoLink()
        }
    }

    override fun onStop() {
        super.onStop()
        isRunning = false
        eventBus.unregister(this)
    }

    override fun onPause() {
        // Cancels the timer only when tasks are scheduled and it is not already cancelled.
        if(timer.hasScheduledTasks && !timer.isCanceled) {
            timer.cancel()
        }
        val simpleName = this::class.java.simpleName
        activityStateUtil.changeActivityState(simpleName, ActivityStateUtil.ActivityState.PAUSED)
        super.onPause()
    }

    fun getScreenDimension(): Point {
        return androidServicesUtils.getScreenDimensions(this)
    }


    protected fun checkLastFullSyncDate(onConfirmRedirect: () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            // The presenter query runs on the IO dispatcher. When it returns false, nothing is
            // shown and onConfirmRedirect never runs.
            val isObligatory = presenter.isFullSyncObligatory()
            if (isObligatory) {
                viewUtils.showMessage(
                    R.string.more_than_a_day_without_full_sync,
                    { _,_ ->
                        runOnUiThread {
                            onConfirmRedirect()
                        }
                    },
                    false
                )
            }
        }
    }

}
