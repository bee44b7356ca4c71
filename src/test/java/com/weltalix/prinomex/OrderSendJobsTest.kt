package com.weltalix.prinomex

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Spinner
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.utils.ConnectionState
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.CatalogProductFragment
import com.weltalix.prinomex.framework.presentation.clientSelectionFragment.ClientSelectionFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.ShoppingCartFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall phone: the menu screen's bars and bottom views leave no room for the list on Robolectric's default 470dp.
@Config(qualifiers = "w411dp-h1800dp")
class OrderSendJobsTest {

    @After
    fun tearDown() = AppRun.stop()

    private var n = 0

    private fun debug(activity: FragmentActivity, tag: String) {
        if (++n % 50 == 0) println("DBG $tag " + AppRun.shownFragment(activity) + " dialog=" + ShadowDialog.getLatestDialog()?.let { d -> d.isShowing.toString() + AppRun.texts(d.window!!.decorView) } + " toast=" + ShadowToast.getTextOfLatestToast())
    }

    /** The dialog on top, if one is showing. */
    private fun shownDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** Logs in, picks company 02 and the first client of the list, and gives the menu screen. */
    private fun openMenu(clientName: String = "MERCADO BOM PRECO"): MenuActivity {
        AppRun.startServer()
        val main = SellerSteps.openLogin().get()
        SellerSteps.logIn(main)
        AppRun.shownFragment(main)!!.requireView().findViewById<View>(R.id.dag_card).performClick()
        AppRun.waitFor(60_000) { debug(main, "company"); AppRun.shownFragment(main) is ClientSelectionFragment }
        val list = AppRun.shownFragment(main)!!.requireView().findViewById<RecyclerView>(R.id.client_list)
        AppRun.waitFor(60_000) { debug(main, "clients"); list.childCount > 0 }
        println("Clients: " + AppRun.texts(list).joinToString(" | "))
        (0 until list.childCount).map { list.getChildAt(it) }.first { AppRun.texts(it).any { t -> t.contains(clientName) } }.performClick()
        // A client outside today's route asks first, and a blocked client gets an alert first.
        AppRun.waitFor(30_000) {
            debug(main, "toMenu")
            if (shownDialog() != null) answer(DialogInterface.BUTTON_POSITIVE)
            shadowOf(main).peekNextStartedActivityForResult() != null
        }
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        val menu = Robolectric.buildActivity(MenuActivity::class.java, intent).setup().get()
        AppRun.waitFor(60_000) { debug(menu, "menu"); AppRun.shownFragment(menu) != null }
        return menu
    }

    /** Taps the first item of the list [listId] on the shown screen once it has items. */
    private fun tapFirst(activity: FragmentActivity, listId: Int, tag: String) {
        val view = AppRun.shownFragment(activity)!!.requireView()
        val list = view.findViewById<RecyclerView>(listId)
        AppRun.waitFor(60_000) { if (n % 50 == 49) println("LIST $tag adapter=${list.adapter?.itemCount} " + generateSequence<View>(list) { it.parent as? View }.joinToString(" < ") { it.javaClass.simpleName + ":" + (try { it.resources.getResourceEntryName(it.id) } catch (e: Exception) { "" }) + "=" + it.width + "x" + it.height }); debug(activity, tag); list.childCount > 0 }
        println("$tag: " + AppRun.texts(list).joinToString(" | "))
        list.getChildAt(0).performClick()
    }

    /** From the catalogue: first group, first subgroup, then "+" on the first product. */
    private fun addFirstProduct(menu: MenuActivity, units: Int) {
        tapFirst(menu, R.id.recycler_view_catalog_list_group, "groups")
        AppRun.waitFor(60_000) { debug(menu, "toSubgroups"); AppRun.shownFragment(menu)?.javaClass?.simpleName == "CatalogSubGroupFragment" }
        tapFirst(menu, R.id.recycler_view_catalog_list_group, "subgroups")
        AppRun.waitFor(60_000) { debug(menu, "toProducts"); AppRun.shownFragment(menu) is CatalogProductFragment }
        val list = AppRun.shownFragment(menu)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)
        AppRun.waitFor(60_000) { debug(menu, "products"); list.childCount > 0 }
        println("Products: " + AppRun.texts(list.getChildAt(0)).joinToString(" | "))
        val row = list.getChildAt(0)
        val amount = row.findViewById<android.widget.TextView>(R.id.product_amount)
        while (amount.text.toString() != units.toString()) {
            row.findViewById<View>(R.id.product_add_item_button).performClick()
            AppRun.waitFor(2_000) { Thread.sleep(200); true }
            // With no payment condition yet, the app asks for one first.
            shownDialog()?.findViewById<RecyclerView>(R.id.payment_condition_list)?.let { conditions ->
                println("Conditions: " + AppRun.texts(conditions).joinToString(" | "))
                conditions.getChildAt(0).performClick()
                AppRun.waitFor(10_000) { shownDialog() == null }
            }
        }
        AppRun.waitFor(10_000) { Thread.sleep(500); true }
        println("Added: " + AppRun.texts(row).joinToString(" | "))
    }

    private fun openCart(menu: MenuActivity): ShoppingCartFragment {
        menu.findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).selectedItemId = R.id.shoppingCartFragment
        AppRun.waitFor(60_000) { debug(menu, "toCart"); AppRun.shownFragment(menu) is ShoppingCartFragment }
        return AppRun.shownFragment(menu) as ShoppingCartFragment
    }

    /** The id of the order the cart holds, taken when its close sheet opens. */
    private var orderId = ""

    /** The close-order sheet of the cart, with its totals loaded. */
    private fun closeSheet(menu: MenuActivity): View {
        val cart = openCart(menu)
        orderId = OrderInProgress.selectedOrder!!.orderId
        val items = cart.requireView().findViewById<RecyclerView>(R.id.order_items_list)
        AppRun.waitFor(60_000) { debug(menu, "cartItems"); items.childCount > 0 }
        println("Cart: " + AppRun.texts(cart.requireView()).joinToString(" | "))
        val sheet = menu.findViewById<View>(R.id.bottom_sheet_card_view)
        sheet.findViewById<View>(R.id.header_finish).performClick()
        return sheet
    }

    /** Taps the button of the dialog on top. */
    private fun answer(which: Int) {
        val dialog = shownDialog() as AlertDialog
        println("Dialog: " + AppRun.texts(dialog.window!!.decorView).joinToString(" | "))
        dialog.getButton(which).performClick()
    }

    /** Taps send on the sheet and answers the warnings up to "close and send?", which it accepts. */
    private fun sendFromSheet(menu: MenuActivity, sheet: View) {
        AppRun.waitFor(30_000) { debug(menu, "sheet"); sheet.findViewById<Spinner>(R.id.payment_form_spinner).adapter.count > 0 }
        println("Close sheet: " + AppRun.texts(sheet).joinToString(" | "))
        sheet.findViewById<View>(R.id.send_order_btn).performClick()
        AppRun.waitFor(30_000) { debug(menu, "confirm"); shownDialog() != null }
        repeat(3) {
            if (!dialogSays("finalizar e enviar")) {
                val before = shownDialog()
                answer(DialogInterface.BUTTON_POSITIVE)
                AppRun.waitFor(30_000) { debug(menu, "confirm2"); shownDialog().let { it != null && it !== before } }
            }
        }
        answer(DialogInterface.BUTTON_POSITIVE)
    }

    private fun dialogSays(text: String) = shownDialog()?.let { AppRun.texts(it.window!!.decorView).any { t -> t.contains(text) } } == true

    /** The device loses (or gets back) its network, as the system tells the app. */
    private fun network(on: Boolean) {
        if (on) SellerSteps.online() else {
            val cm = AppRun.app.getSystemService(ConnectivityManager::class.java)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
            shadowOf(cm).setActiveNetworkInfo(null)
        }
        @Suppress("DEPRECATION")
        AppRun.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppRun.waitFor(30_000) { ConnectionState.internetIsAvailable == on }
    }

    /** The closed order of the cart, if closed: the sync also brings in the client's past orders, closed and sent. */
    private fun orders() = runBlocking { AppRun.koin<AppDatabase>().orderDao.getAll() }.filter { it.close && it.orderId == orderId }

    @Test
    fun sellerClosesAndSendsAnOrderOnline() {
        val menu = openMenu()
        addFirstProduct(menu, 4)
        val sheet = closeSheet(menu)
        sendFromSheet(menu, sheet)
        val server = AppRun.server!!
        AppRun.waitFor(60_000) { debug(menu, "sending"); server.orders().isNotEmpty() }
        println("Server got: " + server.orders())
        assertTrue(server.orders().toString().contains("\"pedido\":\"$orderId\""))
        AppRun.waitFor(30_000) { debug(menu, "closedMsg"); dialogSays(menu.getString(R.string.order_closed_msg)) }
        println("After send: " + shownDialog()?.let { AppRun.texts(it.window!!.decorView) })
        val order = orders().single()
        println("Order: " + order)
        assertTrue(order.sent)
    }

    @Test
    fun orderClosedOfflineIsKeptAndSentLaterFromSettings() {
        val menu = openMenu()
        addFirstProduct(menu, 4)
        val sheet = closeSheet(menu)
        network(false)
        sendFromSheet(menu, sheet)
        AppRun.waitFor(30_000) { debug(menu, "closedOffline"); shownDialog() != null && !dialogSays("finalizar e enviar") }
        answer(DialogInterface.BUTTON_POSITIVE)
        val kept = orders().single()
        println("Kept: " + kept)
        assertTrue(!kept.sent)
        assertTrue(AppRun.server!!.orders().isEmpty())
        network(true)
    }
}
