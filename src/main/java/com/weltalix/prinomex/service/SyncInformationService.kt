/*
 * Runs a foreground service that shows sync progress in notification id 1. onCreate enters the
 * foreground at progress 0. Each later start command passes a float "progress" extra, and
 * onStartCommand uses it to update, finish or drop the foreground notification. createNotification
 * builds that notification with a title chosen by progress and a tap action that opens
 * MainActivity. Bound clients in the same process reach the instance through LocalBinder and can
 * read isRunning.
 */
package com.weltalix.prinomex.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import com.weltalix.prinomex.sealedClasses.RequestCodes

class SyncInformationService : Service() {

    private val connection = LocalBinder()
    /**
     * Set true on every start command, and set back to false when progress reaches 100 or falls
     * outside the 0 to 100 range.
     */
    var isRunning = false

    override fun onBind(intent: Intent): IBinder? {
        return connection
    }

    override fun onCreate() {
        // Enters the foreground right at creation, using the 0-progress title.
        startForeground(1, createNotification(0f).build())
        super.onCreate()
    }

    private fun createNotificationChannel(): String {
        // Create the NotificationChannel.
        val name =
            App.context?.getString(com.weltalix.prinomex.R.string.sync_background_service_name_1)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // Recreating a channel with the same id only updates it, so calling this on every
        // notification build is harmless.
        val mChannel = NotificationChannel("sync_service", name, importance)
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(mChannel)

        return "sync_service"
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        isRunning = true

        // A missing intent or extra counts as 0, which falls into the else branch and stops the
        // foreground.
        val syncProgress = intent?.extras?.getFloat("progress") ?: 0f
        val notificationBuilder = createNotification(syncProgress)

        when {
            // Values from 100.0 up to but not including 101.0 land here, because toInt truncates;
            // 100.4 becomes 100. The foreground notification is removed and then posted again as
            // an ordinary notification with the same id, so the completed message stays after the
            // foreground ends.
            syncProgress.toInt() == 100 -> {
                stopForeground(true)
                NotificationManagerCompat.from(this).notify(1, notificationBuilder.build())
                isRunning = false
            }
            // For example, 42.7 keeps the service in the foreground with an updated notification,
            // while 0 or 150 goes to the else branch.
            syncProgress > 0f && syncProgress < 100 -> {
                startForeground(1, notificationBuilder.build())
            }
            else -> {
                stopForeground(true)
                isRunning = false
            }
        }

        // The system will not recreate the service after killing it, because progress only arrives
        // through explicit start commands.
        return START_NOT_STICKY
    }

    private fun createNotification(syncProgress: Float): NotificationCompat.Builder {

        val notificationIntent = Intent(this, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this,
            RequestCodes.SyncNotification.code,
            notificationIntent,
            0
        )

        // Channels exist only from API 26. Below that, the id passed in here is the app name
        // string.
        val channelId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel()
            } else {
                getString(com.weltalix.prinomex.R.string.app_name_label)
            }

        val notificationBuilder = NotificationCompat.Builder(this, channelId)

        notificationBuilder
            .setContentTitle(
                when (syncProgress.toInt()) {
                    100 -> App.context?.getString(com.weltalix.prinomex.R.string.sync_background_service_completed)
                    0 -> App.context?.getString(com.weltalix.prinomex.R.string.sync_background_service_name_1)
                    else -> App.context?.getString(com.weltalix.prinomex.R.string.sync_background_service_name_2)
                }
            ).setSmallIcon(R.mipmap.ic_launcher)
            .setLargeIcon(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.ic_launcher
                )?.toBitmap()
            )

        // The completed notification gets no progress bar. Otherwise the bar has max 100 and the
        // indeterminate flag set.
        if (syncProgress.toInt() < 100) {
            notificationBuilder.setProgress(100, syncProgress.toInt(), true)
        }

        notificationBuilder.setContentIntent(pendingIntent)

        return notificationBuilder
    }

    inner class LocalBinder : Binder() {
        /**
         * Returns the outer service instance, not a proxy, so callers use it directly.
         */
        fun getService(): SyncInformationService = this@SyncInformationService
    }

}
