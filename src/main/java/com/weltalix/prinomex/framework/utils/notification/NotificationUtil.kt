/*
 * Shows an incoming Firebase message as a system notification. showNotificationInForeground runs
 * on its own IO coroutine and maps the message through NotificationMapper. It then builds a
 * MainActivity intent carrying the notification extras and, when there is an image url, waits
 * while ImageUtils loads the bitmap. Finally it ensures the channel exists and posts the
 * notification assembled by createNotificationBuilder. A non-empty url in the data replaces the
 * activity intent with a view intent.
 */
package com.weltalix.prinomex.framework.utils.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.ImageUtils
import com.weltalix.prinomex.domain.model.Notifications
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.nonNullable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotificationUtil(
    private val imageUtils: ImageUtils,
) {

    /**
     * One field serves both channel creation and the builder's channel id, so posts target the
     * channel this class creates.
     */
    private val notificationChannelId: String = "channelJVendas"
    private val notificationChannelName: String = "DefaultNotificationChannel"

    fun showNotificationInForeground(remoteMessage: RemoteMessage) {
        // Each call gets a fresh scope, so calls run independently, and uncaught exceptions go to
        // CoroutineExceptionHandlers.dumpsterExceptionHandler.
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            val notificationData = toNotificationData(remoteMessage)
            // Without an application context nothing is shown, even though the message has already
            // been mapped.
            val con = App.context ?: return@launch
            val notificationManager = con.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            var intent = Intent(con, MainActivity::class.java)
            intent.putExtras(createBundleNotificationData(notificationData))
            var bitmap: Bitmap? = null
            // The callback may assign bitmap at any time. The value is read only after the
            // optional wait, so a bitmap delivered after that point is not shown.
            getBitmap(con, notificationData.imageUrl){
                bitmap = it
            }
            // Give the image loader some time to deliver the bitmap before showing the notification
            val hasDelayToLoadImage = notificationData.imageUrl.isNotNullOrNotEmptyOrNotBlank()
            // With no image url the notification is posted at once, with no delay.
            if (hasDelayToLoadImage) {
                LoggerUtil.printlnInDebug("FirebaseMessageReceiver - showNotificationInForeground - pre - bitmap = $bitmap")
                delay(2000)
                LoggerUtil.printlnInDebug("FirebaseMessageReceiver - showNotificationInForeground - pos - bitmap = $bitmap")
            }
            createNotificationChannel(notificationManager, notificationData.message)
            // The flag only affects the MainActivity intent. If a non-empty url follows, that
            // intent is replaced by an ACTION_VIEW intent that carries neither the extras nor this
            // flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            notificationData.url?.let { url ->
                if (url.isNotEmpty()) intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
            val builder = createNotificationBuilder(con, notificationData, intent)
            bitmap?.let {
                builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(it))
            }
            // The id comes from the message data, so a later message with the same id replaces the
            // earlier notification instead of adding a new one.
            notificationManager?.notify(notificationData.notificationId, builder.build())
        }
    }

    private fun createNotificationBuilder(
        context: Context,
        notificationData: NotificationData,
        intent: Intent
    ): NotificationCompat.Builder {
        // The notification id doubles as the request code, so different ids get separate
        // PendingIntents. FLAG_ONE_SHOT lets each one fire only once.
        val pendingIntent = PendingIntent.getActivity(
            context, notificationData.notificationId, intent,
            PendingIntent.FLAG_ONE_SHOT
        )
        // BigTextStyle is the default style, and showNotificationInForeground overrides it with
        // BigPictureStyle when a bitmap arrived. The priority is chosen by SDK level: 25 and below
        // get 1, later versions get 5.
        return NotificationCompat.Builder(context, notificationChannelId)
            .setSmallIcon(getNotificationIcon(notificationData))
            .setColor(
                ContextCompat.getColor(
                    context,
                    R.color.notification_background
                )
            )
            .setContentTitle(notificationData.title)
            .setNumber(notificationData.amountOfNotification)
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
            .setPriority(if (Build.VERSION.SDK_INT <= 25) 1 else 5)
            .setContentText(notificationData.message)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(notificationData.message)
            )
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setChannelId(notificationChannelId)
    }

    // MainActivity hands these extras to NotificationAndDeepLinkRepository, which reads a stored
    // Notifications under "notificationData" and the subsidiary and client under "filial" and "cliente".
    private fun createBundleNotificationData(notificationData: NotificationData): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("notificationData", with(notificationData) {
            // Null title, message, client and subsidiary become empty strings inside the
            // Parcelable. The separate filial and cliente extras keep the raw nullable values.
            Notifications(notificationId, title.orEmpty(), message.orEmpty(), clienteId.orEmpty(), subsidiaryId.orEmpty(),
                click_action, codigoOferta, grupoOferta, imageUrl = imageUrl, url = url)
        })
        bundle.putString("filial", notificationData.subsidiaryId)
        bundle.putString("cliente", notificationData.clienteId)
        return bundle
    }

    private fun toNotificationData(remoteMessage: RemoteMessage): NotificationData {
        return NotificationMapper.parse(remoteMessage)
    }

    private fun createNotificationChannel(
        notificationManager: NotificationManager?,
        message: String?
    ) {
        // Below SDK 26 no channel is created, and the builder's channel id has no effect. On 26
        // and up the channel is registered under the shared id, and its description is set from
        // the current message text.
        if (Build.VERSION.SDK_INT >= 26) {
            val importanceLevel = NotificationManager.IMPORTANCE_HIGH
            val channel =
                NotificationChannel(notificationChannelId, notificationChannelName, importanceLevel)
            notificationManager?.createNotificationChannel(channel)
            channel.enableLights(true)
            channel.setShowBadge(true)
            channel.enableVibration(true)
            channel.lightColor = Color.GREEN
            channel.importance = importanceLevel
            channel.description = message
        }
    }

    /**
     * Pre-Lollipop devices get the round launcher icon. On Lollipop and up, a subsidiary id equal
     * to Companies.Merchant.cod selects merchant_logo, and any other value selects dag_logo.
     */
    private fun getNotificationIcon(notificationData: NotificationData): Int {
        val isLollipopOrSuperVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        return when (isLollipopOrSuperVersion) {
            true -> when (notificationData.subsidiaryId.nonNullable()) {
                Companies.Merchant.cod -> R.drawable.merchant_logo
                else -> R.drawable.dag_logo
            }
            else -> R.mipmap.ic_launcher_round
        }
    }

    /**
     * A null or blank url skips loading, so the callback never runs and the caller's bitmap stays
     * null. Exceptions thrown while starting the load are caught and handed to LoggerUtil instead
     * of propagating.
     */
    private fun getBitmap(context: Context, imageUrl: String?, bitmapAsync: (Bitmap?) -> Unit) {
        try {
            if (imageUrl.isNotNullOrNotEmptyOrNotBlank()) {
                imageUtils.loadBitmap(context, imageUrl.nonNullable()){ bitmapAsync(it) }
            }
        } catch (e: Exception) {
            LoggerUtil.printStackTraceInDebug(e)
        }
    }

}
