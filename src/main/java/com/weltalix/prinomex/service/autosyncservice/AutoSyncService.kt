/*
 * Runs an automatic sync as a started service and shows a progress notification driven by sync
 * events from EventBus. onStartCommand registers the service on the bus, sets the background
 * status flag to true, creates the notification channel on API 26 and later, and starts the sync
 * use case. onDestroy unregisters from the bus, clears the flag and cancels the notification.
 * Start events post an ongoing, indeterminate notification under one fixed id, and completion
 * events cancel it, so at most one sync notification is shown at a time.
 */
package com.weltalix.prinomex.service.autosyncservice

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.FullSyncOnCompletionEvent
import com.weltalix.prinomex.business.events.FullSyncStartedEvent
import com.weltalix.prinomex.business.events.PartialSyncOnCompletionEvent
import com.weltalix.prinomex.business.events.PartialSyncStartedEvent
import com.weltalix.prinomex.domain.usecase.AutoSyncUseCase
import com.weltalix.prinomex.domain.usecase.BackgroundServiceUseCase
import com.weltalix.prinomex.utils.LoggerUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.java.KoinJavaComponent

@SuppressLint("NewApi")
class AutoSyncService : Service() {

    /**
     * The channel id ties the builder to the channel on API 26 and later. notify and cancel share
     * the notification id, so each new post replaces the previous one.
     */
    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "autoSyncServiceNotification"
        const val NOTIFICATION_ID = 999
    }

    /**
     * Both use cases are resolved from Koin when the service instance is constructed, so they must
     * already be registered by then.
     */
    private val autoSyncUseCase: AutoSyncUseCase = KoinJavaComponent.get(AutoSyncUseCase::class.java)
    private val backgroundServiceUseCase: BackgroundServiceUseCase =
        KoinJavaComponent.get(BackgroundServiceUseCase::class.java)

    override fun onBind(intent: Intent): IBinder? {
        TODO("Return the communication channel to the service.")
    }

    val eventbus: EventBus = EventBus.getDefault()

    private val notificationManager: NotificationManager by lazy {
        getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
    }
    /**
     * These are lazy, so they are created on first use. The single builder is reused for every
     * notification, and settings applied in createNotification stay on it.
     */
    private val notificationChannel: NotificationChannel? by lazy { createNotificationChannel() }
    private val notificationBuilder: Notification.Builder by lazy { createNotificationBuilder() }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // onStartCommand runs again on each start request, and the check prevents registering
        // twice.
        if (!eventbus.isRegistered(this)) eventbus.register(this)
        LoggerUtil.printlnInDebug("--- AutoSyncService -- Auto Sync Background Service has been initialized.")
        backgroundServiceUseCase.setStatusFlag(true)
        doStartingSync()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        eventbus.unregister(this)
        backgroundServiceUseCase.setStatusFlag(false)
        hideNotification()
    }

    private fun doStartingSync() {
        // On API 26 and later the channel must exist before anything is posted. On older versions
        // the lazy value is null and this step is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) notificationChannel?.let {
            notificationManager.createNotificationChannel(
                it
            )
        }
        autoSyncUseCase.startAutoSync()
    }

    private fun createNotificationBuilder(): Notification.Builder = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(
        this,
        NOTIFICATION_CHANNEL_ID
    ) else Notification.Builder(this))
        .apply {
            // A small icon is required before a notification can be posted.
            setSmallIcon(R.mipmap.ic_launcher_round)
            setOngoing(false)
        }

    private fun createNotificationChannel(): NotificationChannel? {
        LoggerUtil.printlnInDebug("--- AutoSyncService -- CURRENT_SDK_INT: " + Build.VERSION.SDK_INT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "Notificações de Sincronização do JVendas",
                NotificationManager.IMPORTANCE_HIGH
            )
        }
        return null
    }

    private fun createNotification(
        title: String,
        text: String
    ): Notification {
        return notificationBuilder.apply {
            setWhen(System.currentTimeMillis())
            setContentTitle(title)
            setContentText(text)
            // This overrides the setOngoing(false) applied when the builder was created. The
            // progress call with zero values and true shows an indeterminate bar.
            setOngoing(true)
            setProgress(0, 0, true)
        }.build()
    }

    private fun showNotification(notification: Notification) {
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    private fun hideNotification() {
        notificationManager.cancel(NOTIFICATION_ID)
    }

    /**
     * Runs on the main thread, and any other BaseEvent subtype is ignored. Partial and full sync
     * share one notification id, so a full-sync start replaces a partial one, and either
     * completion event cancels whichever notification is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewMessage(event: BaseEvent) {
        when (event) {
            is PartialSyncStartedEvent -> {
                showNotification(
                    createNotification(
                        "Sincronização em segundo plano",
                        "Sincronização parcial em progresso."
                    )
                )
            }
            is PartialSyncOnCompletionEvent -> hideNotification()
            is FullSyncStartedEvent -> showNotification(
                createNotification(
                    "Sincronização em segundo plano",
                    "Sincronização total em progresso."
                )
            )
            is FullSyncOnCompletionEvent -> hideNotification()
        }
    }
}
