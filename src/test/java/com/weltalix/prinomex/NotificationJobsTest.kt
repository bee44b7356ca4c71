package com.weltalix.prinomex

import com.weltalix.prinomex.SellerSteps.layout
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weltalix.prinomex.domain.model.Notifications
import com.weltalix.prinomex.domain.repository.NotificationRepository
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.CatalogProductFragment
import com.weltalix.prinomex.framework.presentation.catalogSubgroupFragment.CatalogSubGroupFragment
import com.weltalix.prinomex.framework.presentation.forYouFragment.ForYouFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.notificationsFragment.NotificationsFragment
import com.weltalix.prinomex.framework.presentation.redirectOfferFragment.RedirectOfferFragment
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.ShoppingCartFragment
import com.weltalix.prinomex.framework.presentation.userDataFragment.UserDataFragment
import org.junit.Assert.assertTrue

/**
 * Notifications and deep links: a push message received while the app runs is shown as a
 * notification; tapping it (or one FCM shows in the background) starts MainActivity, which hands the
 * extras to the deep-link repository and, with no one logged in, shows the login screen; a new FCM
 * token is kept in the GlobalValue row. Opened after login, company and client, MenuActivity routes the
 * notification by its click action and stores it; the user menu's notifications screen lists the
 * stored ones, and opening one there routes it too.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall phone: the menu's bars leave the lists room for their rows.
@Config(qualifiers = "w411dp-h1800dp")
class NotificationJobsTest {

    @After
    fun tearDown() {
        SellerSteps.closeAll()
        AppRun.stop()
    }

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
    fun pushWithNoActivityRunningShowsNotification() {
        AppRun.startServer()
        push(mapOf("id_notification" to "9", "click_action" to "carrinho", "filial" to "02", "clienteId" to "C00001"))
        val manager = shadowOf(AppRun.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        AppRun.waitFor { manager.allNotifications.isNotEmpty() }
        assertEquals(MainActivity::class.java.name, shadowOf(manager.allNotifications.single().contentIntent).savedIntent.component?.className)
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

    // ---- opening a notification routes by its click action ----

    @Test
    fun catalogueNotificationsOpenTheirGroupAndSubgroupAndAreListed() {
        val menu = menuFromNotification(mapOf("id_notification" to "11", "title" to "Novos graos", "click_action" to "grupo", "grupo" to "01"))
        // Group 01 (ALIMENTOS) shows its subgroups.
        AppRun.waitFor(60_000) { AppRun.shownFragment(menu) is CatalogSubGroupFragment && shows(menu, "GRAOS E CEREAIS") }
        // The opened notification is stored as read.
        val stored = runBlocking { AppRun.koin<AppDatabase>().notificationDao.getByClientId("C00001") }.single()
        assertEquals(listOf("Novos graos", "grupo", "S"), listOf(stored.title, stored.clickAction, stored.read))
        // One stored earlier for a subgroup, listed beside it; opening it goes to that subgroup's products.
        storeNotification(Notifications(12, "Cereais", "Veja", "C00001", "02", clickAction = "subgrupo", subGroupId = "0101"))
        openFromNotificationsScreen(menu, "Cereais", listOf("Novos graos"))
        AppRun.waitFor(60_000) { AppRun.shownFragment(menu) is CatalogProductFragment && shows(menu, "ARROZ") }
    }

    @Test
    fun productNotificationsOpenTheirProducts() {
        val menu = menuFromNotification(mapOf("id_notification" to "21", "title" to "Arroz e feijao", "click_action" to "produtos", "produtos" to "000001,000002"))
        AppRun.waitFor(60_000) { AppRun.shownFragment(menu) is CatalogProductFragment && shows(menu, "ARROZ") && shows(menu, "FEIJAO") }
        storeNotification(Notifications(22, "Catalogo", "Veja", "C00001", "02", clickAction = "catalogo", productList = "000004"))
        openFromNotificationsScreen(menu, "Catalogo")
        AppRun.waitFor(60_000) { AppRun.shownFragment(menu) is CatalogProductFragment && shows(menu, "CAFE TORRADO") && !shows(menu, "ARROZ") }
    }

    @Test
    fun offerNotificationOpensItsOffer() {
        val menu = menuFromNotification(mapOf("id_notification" to "31", "title" to "Oferta", "click_action" to "oferta", "oferta" to "1001"))
        // The offer's details sheet: 1001, twelve rice packs bring one bean pack.
        AppRun.waitFor(60_000) { AppRun.shownFragment(menu) is RedirectOfferFragment && shows(menu, "Cód.: 1001") }
        println("Offer: " + AppRun.texts(menu.window.decorView))
    }

    @Test
    fun cartAndListNotificationsOpenTheCartAndForYou() {
        val menu = menuFromNotification(mapOf("id_notification" to "41", "title" to "Carrinho", "click_action" to "carrinho"))
        AppRun.waitFor(60_000) { AppRun.shownFragment(menu) is ShoppingCartFragment }
        storeNotification(Notifications(42, "Lista", "Veja", "C00001", "02", clickAction = "lista"))
        openFromNotificationsScreen(menu, "Lista")
        AppRun.waitFor(60_000) { AppRun.shownFragment(menu) is ForYouFragment }
    }

    @Test
    fun unknownActionOpensTheCart() {
        val menu = menuFromNotification(mapOf("id_notification" to "51", "title" to "Outro", "click_action" to "desconhecida"))
        AppRun.waitFor(60_000) { AppRun.shownFragment(menu) is ShoppingCartFragment }
    }

    /** The app opened from a notification in the system tray (its data keys as extras), then login, company 02 and client C00001. */
    private fun menuFromNotification(data: Map<String, String>): MenuActivity {
        AppRun.startServer()
        SellerSteps.online()
        AppRun.initProviders()
        val intent = AppRun.app.packageManager.getLaunchIntentForPackage(AppRun.app.packageName)!!
        (data + mapOf("body" to "Veja", "filial" to "02", "cliente" to "C00001")).forEach { (key, value) -> intent.putExtra(key, value) }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { SellerSteps.opened += it }
        main.pause().resume()
        AppRun.waitFor { AppRun.shownFragment(main.get()) is LoginFragment }
        SellerSteps.logIn(main.get())
        return SellerSteps.pickClient(main.get(), SellerSteps.pickCompany(main.get()), "C00001").get()
    }

    /** A notification as the app stores one it has opened. */
    private fun storeNotification(notification: Notifications) = runBlocking {
        AppRun.koin<NotificationRepository>().updateOrInsertNotification(notification.apply { read = "S"; push = "S" })
    }

    /** The user menu's notifications screen: waits for [title] (and [alsoListed]) in its list, taps it and confirms. */
    private fun openFromNotificationsScreen(menu: MenuActivity, title: String, alsoListed: List<String> = emptyList()) {
        // The menu asks for the order's payment condition first; the user picks the first.
        SellerSteps.openDialog()?.findViewById<RecyclerView>(R.id.payment_condition_list)?.let { conditions ->
            AppRun.waitFor { layout(conditions); conditions.childCount > 0 }
            SellerSteps.tap(conditions.getChildAt(0))
            AppRun.waitFor { SellerSteps.openDialog() == null }
        }
        SellerSteps.tap(menu.findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).findViewById(R.id.userDataFragment))
        AppRun.waitFor { AppRun.shownFragment(menu) is UserDataFragment }
        SellerSteps.tap(AppRun.shownFragment(menu)!!.requireView().findViewById(R.id.notifications_menu_item))
        AppRun.waitFor { AppRun.shownFragment(menu) is NotificationsFragment }
        val screen = AppRun.shownFragment(menu)!!.requireView()
        AppRun.waitFor { layout(screen); rows(screen).any { AppRun.texts(it).contains(title) } }
        val listed = rows(screen).flatMap { AppRun.texts(it) }
        println("Notifications: $listed")
        assertTrue(listed.toString(), listed.containsAll(alsoListed))
        // The screen may load its list again (its filter's first pick) and rebuild the rows: tap the row shown then.
        AppRun.waitFor {
            SellerSteps.pauseBeforeTap()
            layout(screen)
            val row = rows(screen).firstOrNull { AppRun.texts(it).contains(title) }
            row != null && SellerSteps.onScreen(row) && row.performClick()
        }
        SellerSteps.clickDialogButton(SellerSteps.waitForDialog(""), DialogInterface.BUTTON_POSITIVE)
    }

    /** The notification rows inside the screen's client groups. */
    private fun rows(screen: View): List<View> {
        val groups = screen.findViewById<RecyclerView>(R.id.client_notifications_list)
        return (0 until groups.childCount).mapNotNull { groups.getChildAt(it).findViewById<RecyclerView>(R.id.notifications_list) }
            .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
    }

    /** Whether the screen, laid out as the next frame would, shows [text]. */
    private fun shows(menu: MenuActivity, text: String): Boolean {
        layout(menu.window.decorView)
        return AppRun.texts(menu.window.decorView).any { it.contains(text) }
    }
}
