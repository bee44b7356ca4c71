package com.weltalix.prinomex

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.repository.NotificationAndDeepLinkRepository
import com.weltalix.prinomex.framework.FirebaseMessageReceiver
import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragment
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Notifications and deep links: a push message received while the app runs is shown as a
 * notification; tapping it (or one FCM shows in the background) starts MainActivity, which hands the
 * extras to the deep-link repository and, with no one logged in, shows the login screen; a new FCM
 * token is kept in the GlobalValue row.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationJobsTest {

    @After
    fun tearDown() = AppRun.stop()

    private fun push(data: Map<String, String>) {
        val service = Robolectric.setupService(FirebaseMessageReceiver::class.java)
        service.onMessageReceived(RemoteMessage.Builder("to").setData(data).build())
    }

    @Test
    fun pushShowsNotificationWhoseTapOpensMainActivityWithItsData() {
        AppRun.startServer()
        val controller = AppRun.launch()
        controller.pause().resume()
        AppRun.waitFor { AppRun.shownFragment(controller.get()) is LoginFragment }

        push(mapOf("id_notification" to "7", "click_action" to "carrinho", "filial" to "02", "clienteId" to "C00001"))
        val manager = shadowOf(AppRun.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        AppRun.waitFor { manager.allNotifications.isNotEmpty() }
        val notification = manager.allNotifications.single()
        println("Notification: ${notification.extras}")

        // The system starts the notification's intent when it is tapped.
        notification.contentIntent.send()
        val started = shadowOf(AppRun.app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        val opened = Robolectric.buildActivity(MainActivity::class.java, started).setup()
        opened.pause().resume()
        // No one is logged in: the login screen opens, flagged as coming from a notification.
        AppRun.waitFor { AppRun.shownFragment(opened.get()) is LoginFragment }
        val repository = AppRun.koin<NotificationAndDeepLinkRepository>()
        assertEquals(true, repository.getLoginDeep().value)
        assertEquals("02", repository.getSubsidiaryDeepLink().value)
        assertEquals("C00001", repository.getSelectClientDeepLink().value)
    }

    @Test
    fun systemTrayPushOpensMainActivityWithItsDataKeys() {
        AppRun.startServer()
        // In the background FCM shows the message itself and starts the launcher with its data keys as extras.
        val intent = AppRun.app.packageManager.getLaunchIntentForPackage(AppRun.app.packageName)!!
            .putExtra("id_notification", "8").putExtra("click_action", "grupo").putExtra("grupo", "01")
            .putExtra("filial", "04").putExtra("cliente", "C00002")
        val opened = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        opened.pause().resume()
        AppRun.waitFor { AppRun.shownFragment(opened.get()) is LoginFragment }
        val repository = AppRun.koin<NotificationAndDeepLinkRepository>()
        assertEquals(true, repository.getLoginDeep().value)
        assertEquals("04", repository.getSubsidiaryDeepLink().value)
        assertEquals("C00002", repository.getSelectClientDeepLink().value)
    }

    @Test
    fun newTokenIsStored() {
        AppRun.startServer()
        AppRun.launch()
        val service = Robolectric.setupService(FirebaseMessageReceiver::class.java)
        service.onNewToken("token-1")
        val dao = AppRun.koin<AppDatabase>().globalValueDao
        AppRun.waitFor { runBlocking { dao.getFirst()?.firebaseToken } == "token-1" }
        service.onNewToken("token-2")
        AppRun.waitFor { runBlocking { dao.getFirst()?.firebaseToken } == "token-2" }
    }
}
