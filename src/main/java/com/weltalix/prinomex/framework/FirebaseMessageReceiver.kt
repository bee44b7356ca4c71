/*
 * Keeps the Firebase token in the app database and shows a notification for each incoming push
 * message. When the token is refreshed, an IO coroutine reads the first global-value row, puts the
 * token on it or builds a default row, and saves it. An incoming message is logged, its title and
 * body are read from the data payload, and NotificationUtil shows it. The superclass handler also
 * runs when neither the main nor the menu activity is flagged as running. Koin supplies the
 * dependencies.
 */
package com.weltalix.prinomex.framework

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.model.GlobalValue
import com.weltalix.prinomex.framework.utils.notification.NotificationUtil
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.safeRun
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject

class FirebaseMessageReceiver : FirebaseMessagingService(), KoinComponent {

    private val globalValueUtils: GlobalValueUtils by inject()

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // A new scope is created on each refresh, so the write runs off the calling thread and its
        // failures go to the shared exception handler instead of reaching the service.
        CoroutineScope(CoroutineExceptionHandlers.dumpsterExceptionHandler + Dispatchers.IO).launch {

            val globalValueDao = get<AppDatabase>().globalValueDao
            // An existing row takes the new token; otherwise a default row is built with it.
            val globalValue =
                globalValueDao.getFirst()?.apply { firebaseToken = token } ?: with(globalValueUtils) {
                    // Default row: id 1, the subsidiary and client ids from globalValueUtils, the
                    // fixed string literal and the new token, with false flags and empty strings
                    // for the rest.
                    GlobalValue(
                        1,
                        this.safeSubsidiaryId,
                        "1.0.28.9",
                        token,
                        this.clientId,
                        false,
                        "",
                        "",
                        false
                    )
                }

            // The row from getFirst() is written back with update, so an existing row keeps all
            // its other fields; only when the table is empty is the default row inserted.
            if (globalValueDao.count() == 0) {
                globalValueDao.insert(globalValue)
            } else {
                globalValueDao.update(globalValue)
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        safeRun {
            LoggerUtil.printlnInDebug(
                "FirebaseMessageReceiver - p0 = $remoteMessage - p0.notification.body = ${remoteMessage.notification?.body} - p0.data ${remoteMessage.data}"
            )

            // Both keys are read from the data map, not from the notification part; a missing key
            // gives null here.
            val title = remoteMessage.data["title"]
            val message = remoteMessage.data["body"]

            LoggerUtil.printlnInDebug("FirebaseMessageReceiver - p0.title = $title - p0.message = $message")

            // These are injected lazily inside the block, and this globalValueUtils shadows the
            // class property.
            val notificationUtil: NotificationUtil by inject()
            val globalValueUtils: GlobalValueUtils by inject()

            // Se app está em segundo plano, envia notificação parar acessar o app
            if (!globalValueUtils.mainActivityIsRunning && !globalValueUtils.menuActivityIsRunning) {
                // The superclass handler is called only in the background case, but the
                // notification is shown in both branches.
                super.onMessageReceived(remoteMessage)
                notificationUtil.showNotificationInForeground(remoteMessage)
            } else {
                notificationUtil.showNotificationInForeground(remoteMessage)
            }
        }

    }

}
