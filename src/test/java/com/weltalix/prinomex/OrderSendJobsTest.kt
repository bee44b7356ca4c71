package com.weltalix.prinomex

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import com.google.gson.JsonObject
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.PaymentCondition
import com.weltalix.prinomex.utils.ConnectionState
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.CatalogProductFragment
import com.weltalix.prinomex.framework.presentation.configurationsFragment.ConfigurationsFragment
import com.weltalix.prinomex.framework.presentation.creditLimitDialog.CreditLimitDialog
import com.weltalix.prinomex.framework.presentation.filterBar.FilterButtonView
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import stubs.server.StubServer
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.ShoppingCartFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
    fun tearDown() {
        SellerSteps.closeAll()
        AppRun.stop()
    }

    /** The dialog on top, if one is showing. */
    private fun shownDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** Logs in, picks company 02 and the client C00001, and gives the menu screen. */
    private fun openMenu(seed: ((JsonObject) -> Unit)? = null): MenuActivity {
        if (seed == null) AppRun.startServer() else SellerSteps.startServerWithSeed(seed)
        val menu = SellerSteps.reachMenu("C00001").get()
        AppRun.waitFor(60_000) { AppRun.shownFragment(menu) != null }
        return menu
    }

    /** Taps the item [row] (the first by default) of the list [listId] on the shown screen once it has items. */
    private fun tapFirst(activity: FragmentActivity, listId: Int, tag: String, row: Int = 0) {
        val view = AppRun.shownFragment(activity)!!.requireView()
        val list = view.findViewById<RecyclerView>(listId)
        AppRun.waitFor(60_000) { list.childCount > row }
        println("$tag: " + AppRun.texts(list).joinToString(" | "))
        SellerSteps.tap(list.getChildAt(row))
    }

    /** From the catalogue: first group, first subgroup, then "+" on the first product. */
    private fun addFirstProduct(menu: MenuActivity, units: Int) {
        tapFirst(menu, R.id.recycler_view_catalog_list_group, "groups")
        AppRun.waitFor(60_000) { AppRun.shownFragment(menu)?.javaClass?.simpleName == "CatalogSubGroupFragment" }
        tapFirst(menu, R.id.recycler_view_catalog_list_group, "subgroups")
        AppRun.waitFor(60_000) { AppRun.shownFragment(menu) is CatalogProductFragment }
        val list = AppRun.shownFragment(menu)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)
        AppRun.waitFor(60_000) { list.childCount > 0 }
        println("Products: " + AppRun.texts(list.getChildAt(0)).joinToString(" | "))
        val row = list.getChildAt(0)
        val amount = row.findViewById<android.widget.TextView>(R.id.product_amount)
        while (amount.text.toString() != units.toString()) {
            SellerSteps.tap(row.findViewById(R.id.product_add_item_button))
            AppRun.waitFor(2_000) { Thread.sleep(200); true }
            // With no payment condition yet, the app asks for one first.
            shownDialog()?.findViewById<RecyclerView>(R.id.payment_condition_list)?.let { conditions ->
                println("Conditions: " + AppRun.texts(conditions).joinToString(" | "))
                SellerSteps.tap(conditions.getChildAt(0))
                AppRun.waitFor(10_000) { shownDialog() == null }
            }
        }
        AppRun.waitFor(10_000) { Thread.sleep(500); true }
        println("Added: " + AppRun.texts(row).joinToString(" | "))
    }

    /** Two lines outside any offer: CAFE x6 and OLEO x2 of the MERCEARIA subgroup. */
    private fun addTwoProducts(menu: MenuActivity) = openProducts(menu, 1).let { addUnits(it, 1, 6); addUnits(it, 2, 2) }

    /** [addTwoProducts]' lines as sent: their table prices (16.90, 7.39) less the 10% the catalogue shows. */
    private val TWO_LINES = listOf(Triple("000004", 6, 15.21), Triple("000005", 2, 6.65))

    /** The lines the server got for the cart's order: product, amount and unit price. */
    private fun serverLines() = AppRun.server!!.orders().last { it["pedido"].asString == orderId }.getAsJsonArray("item")
        .map { it.asJsonObject.let { i -> Triple(i["codigoProd"].asString, i["quantidade"].asInt, i["valorItem"].asDouble) } }

    private fun openCart(menu: MenuActivity): ShoppingCartFragment {
        menu.findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).selectedItemId = R.id.shoppingCartFragment
        AppRun.waitFor(60_000) { AppRun.shownFragment(menu) is ShoppingCartFragment }
        return AppRun.shownFragment(menu) as ShoppingCartFragment
    }

    /** The id of the order the cart holds, taken when its close sheet opens. */
    private var orderId = ""

    /** The close-order sheet of the cart, with its totals loaded. */
    private fun closeSheet(menu: MenuActivity): View {
        val cart = openCart(menu)
        orderId = OrderInProgress.selectedOrder!!.orderId
        val items = cart.requireView().findViewById<RecyclerView>(R.id.order_items_list)
        AppRun.waitFor(60_000) { items.childCount > 0 }
        println("Cart: " + AppRun.texts(cart.requireView()).joinToString(" | "))
        println("Picture: " + AppRun.picture(menu.window.decorView, "cart.png"))
        val sheet = menu.findViewById<View>(R.id.bottom_sheet_card_view)
        SellerSteps.tap(sheet.findViewById(R.id.header_finish))
        return sheet
    }

    /** Taps the button of the dialog on top. */
    private fun answer(which: Int) {
        val dialog = shownDialog() as AlertDialog
        println("Dialog: " + AppRun.texts(dialog.window!!.decorView).joinToString(" | "))
        SellerSteps.tap(dialog.getButton(which))
    }

    /** Taps send on the sheet and answers the warnings up to "close and send?", which it accepts. */
    private fun sendFromSheet(menu: MenuActivity, sheet: View) {
        AppRun.waitFor(30_000) { sheet.findViewById<Spinner>(R.id.payment_form_spinner).adapter.count > 0 }
        println("Close sheet: " + AppRun.texts(sheet).joinToString(" | "))
        println("Picture: " + AppRun.picture(menu.window.decorView, "close-sheet.png"))
        SellerSteps.tap(sheet.findViewById(R.id.send_order_btn))
        AppRun.waitFor(30_000) { shownDialog() != null }
        repeat(3) {
            if (!dialogSays("finalizar e enviar")) {
                val before = shownDialog()
                answer(DialogInterface.BUTTON_POSITIVE)
                AppRun.waitFor(30_000) { shownDialog().let { it != null && it !== before } }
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
        // The seed's automatic offer 1001: 12 rice (000001) give 1 bean (000002).
        val menu = openMenu()
        addTwoProducts(menu)
        menu.findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).selectedItemId = R.id.catalogGroupListFragment
        AppRun.waitFor(30_000) { AppRun.shownFragment(menu)?.javaClass?.simpleName == "CatalogGroupFragment" }
        val grains = openProducts(menu)
        addUnits(grains, grains.indexOfChild(SellerSteps.rowWith(grains, "ARROZ")!!), 12)
        val sheet = closeSheet(menu)
        val cart = AppRun.texts(AppRun.shownFragment(menu)!!.requireView())
        assertTrue(cart.toString(), cart.containsAll(listOf("CAFE TORRADO E MOIDO 500G", "OLEO DE SOJA 900ML", "ARROZ TIPO 1 5KG", "FEIJAO CARIOCA 1KG")))
        // The sheet loads the conditions of the payment form twice (its start and the form's selection): each is listed once.
        val conditions = sheet.findViewById<Spinner>(R.id.payment_condition_spinner).adapter
        val end = System.currentTimeMillis() + 3_000
        AppRun.waitFor { conditions.count >= 3 && System.currentTimeMillis() > end }
        assertEquals(listOf("28 DIAS", "28/56 DIAS", "A VISTA"), (0 until conditions.count).map { (conditions.getItem(it) as PaymentCondition).description })
        sendFromSheet(menu, sheet)
        val server = AppRun.server!!
        AppRun.waitFor(60_000) { server.orders().isNotEmpty() }
        println("Server got: " + server.orders())
        // The bought lines and the offer's bean as a bonus line (isBonificacao), counted in the order's bonus items.
        val sent = server.orders().last { it["pedido"].asString == orderId }
        val bonus = sent.getAsJsonArray("item").map { it.asJsonObject["isBonificacao"].asBoolean }
        assertEquals((TWO_LINES + Triple("000001", 12, 25.11)).toSet(), serverLines().filterIndexed { i, _ -> !bonus[i] }.toSet())
        assertEquals(listOf("000002" to 1), serverLines().filterIndexed { i, _ -> bonus[i] }.map { it.first to it.second })
        assertEquals(1, sent["totalItensBoni"].asInt)
        AppRun.waitFor(30_000) { dialogSays(menu.getString(R.string.order_closed_msg)) }
        println("After send: " + shownDialog()?.let { AppRun.texts(it.window!!.decorView) })
        val order = orders().single()
        println("Order: " + order)
        assertTrue(order.sent)
    }

    @Test
    fun orderClosedOfflineIsKeptAndSentLaterFromSettings() {
        val menu = openMenu()
        addTwoProducts(menu)
        val sheet = closeSheet(menu)
        network(false)
        sendFromSheet(menu, sheet)
        AppRun.waitFor(30_000) { shownDialog() != null && !dialogSays("finalizar e enviar") }
        answer(DialogInterface.BUTTON_NEUTRAL)
        val kept = orders().single()
        println("Kept: " + kept)
        assertTrue(!kept.sent)
        assertTrue(AppRun.server!!.orders().isEmpty())
        network(true)

        // Back on line: the "more" tab, its configurations entry, then "send pending orders".
        sendPendingFromSettings(menu, "1")
        AppRun.waitFor(60_000) { AppRun.server!!.orders().isNotEmpty() }
        assertEquals(TWO_LINES, serverLines())
        AppRun.waitFor(30_000) { orders().single().sent }
    }

    /** The "more" tab, its configurations entry, then "send pending orders" once it counts [pending]. */
    private fun sendPendingFromSettings(menu: MenuActivity, pending: String) {
        menu.findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).selectedItemId = R.id.userDataFragment
        AppRun.waitFor(30_000) { AppRun.shownFragment(menu)?.javaClass?.simpleName == "UserDataFragment" }
        SellerSteps.tap(AppRun.shownFragment(menu)!!.requireView().findViewById(R.id.config_menu_item))
        AppRun.waitFor(30_000) { AppRun.shownFragment(menu) is ConfigurationsFragment }
        val config = AppRun.shownFragment(menu)!!.requireView()
        AppRun.waitFor(30_000) { config.findViewById<android.widget.TextView>(R.id.pending_orders_number).text.contains(pending) }
        println("Configurations: " + AppRun.texts(config).joinToString(" | "))
        SellerSteps.tap(config.findViewById(R.id.send_pending_orders))
    }

    @Test
    fun twoOrdersClosedOfflineAreBothSentFromSettings() {
        val menu = openMenu()
        val kept = (1..2).map { round ->
            if (round > 1) {
                menu.findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).selectedItemId = R.id.catalogGroupListFragment
                AppRun.waitFor(30_000) { AppRun.shownFragment(menu)?.javaClass?.simpleName == "CatalogGroupFragment" }
            }
            addTwoProducts(menu)
            val sheet = closeSheet(menu)
            if (round == 1) network(false)
            sendFromSheet(menu, sheet)
            AppRun.waitFor(30_000) { shownDialog() != null && !dialogSays("finalizar e enviar") }
            answer(DialogInterface.BUTTON_NEUTRAL)
            AppRun.waitFor(10_000) { shownDialog() == null }
            orderId
        }
        println("Kept: " + kept)
        network(true)

        // The first order sent does not stop the second one.
        sendPendingFromSettings(menu, "2")
        AppRun.waitFor(60_000) { AppRun.server!!.orders().map { it["pedido"].asString }.containsAll(kept) }
        AppRun.waitFor(30_000) { runBlocking { AppRun.koin<AppDatabase>().orderDao.getAll() }.filter { it.orderId in kept }.all { it.sent } }
    }

    @Test
    fun orderKeptOfflineIsSentAtTheNextCompanySelectionSync() {
        val menu = openMenu()
        addTwoProducts(menu)
        val sheet = closeSheet(menu)
        network(false)
        sendFromSheet(menu, sheet)
        AppRun.waitFor(30_000) { shownDialog() is AlertDialog && !dialogSays("finalizar e enviar") }
        answer(DialogInterface.BUTTON_NEUTRAL)
        assertTrue(!orders().single().sent)

        // On line again, the seller opens the app anew, logs in and syncs from the company selection.
        val main = SellerSteps.openLogin().get()
        SellerSteps.logIn(main)
        AppRun.shownFragment(main)!!.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.perform_partial_sync, 0)
        AppRun.waitFor(60_000) { AppRun.server!!.orders().isNotEmpty() }
        assertEquals(TWO_LINES, serverLines())
        AppRun.waitFor(30_000) { orders().single().sent }
    }

    // ---- The refusals the close-order sheet makes before sending ----

    /** From the catalogue: first group, its subgroup [subgroup] (the first by default), to its product list. */
    private fun openProducts(menu: MenuActivity, subgroup: Int = 0): RecyclerView {
        tapFirst(menu, R.id.recycler_view_catalog_list_group, "groups")
        AppRun.waitFor(60_000) { AppRun.shownFragment(menu)?.javaClass?.simpleName == "CatalogSubGroupFragment" }
        tapFirst(menu, R.id.recycler_view_catalog_list_group, "subgroups", subgroup)
        AppRun.waitFor(60_000) { AppRun.shownFragment(menu) is CatalogProductFragment }
        val list = AppRun.shownFragment(menu)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)
        AppRun.waitFor(60_000) { list.childCount > 0 }
        println("Products: " + AppRun.texts(list).joinToString(" | "))
        return list
    }

    /** Taps "+" on the product row [row] until it shows [units], or until a dialog other than the payment condition one stops it. */
    private fun addUnits(list: RecyclerView, row: Int, units: Int) {
        val view = list.getChildAt(row)
        val amount = view.findViewById<android.widget.TextView>(R.id.product_amount)
        repeat(units * 3) {
            shownDialog()?.findViewById<RecyclerView>(R.id.payment_condition_list)?.let { conditions ->
                SellerSteps.tap(conditions.getChildAt(0))
                AppRun.waitFor(10_000) { shownDialog() == null }
            }
            if (amount.text.toString() != units.toString() && shownDialog() == null) {
                SellerSteps.tap(view.findViewById(R.id.product_add_item_button))
                AppRun.waitFor(2_000) { Thread.sleep(200); true }
            }
        }
        // The row saves its amount a moment after the last tap.
        val end = System.currentTimeMillis() + 3_000
        AppRun.waitFor(10_000) { System.currentTimeMillis() > end }
        println("Added: " + AppRun.texts(view).joinToString(" | "))
    }

    /** Taps send on the close sheet and gives the texts of the dialog the app answers with. */
    private fun tapSend(menu: MenuActivity, sheet: View): List<String> {
        AppRun.waitFor(30_000) { sheet.findViewById<Spinner>(R.id.payment_form_spinner).adapter.count > 0 }
        println("Close sheet: " + AppRun.texts(sheet).joinToString(" | "))
        println("Picture: " + AppRun.picture(menu.window.decorView, "close-sheet.png"))
        SellerSteps.tap(sheet.findViewById(R.id.send_order_btn))
        AppRun.waitFor(30_000) { shownDialog() != null }
        val texts = AppRun.texts(shownDialog()!!.window!!.decorView)
        println("Answer: " + texts)
        return texts
    }

    @Test
    fun orderUnderTheMinimumValueAndOverTheCreditLimitIsRefused() {
        val menu = openMenu(seed = { seed ->
            seed.getAsJsonArray("cliente").map { it.asJsonObject }.first { it["cliente"].asString == "C00001" }
                .apply { addProperty("limiteCredito", 200.0); addProperty("saldoLimiteCredito", 200.0) }
        })
        addFirstProduct(menu, 1)
        var texts = tapSend(menu, closeSheet(menu))
        assertTrue(texts.toString(), texts.contains(menu.getString(R.string.close_order_bottomsheet_order_no_has_min_price_to_finish_order_error, 100.0)))
        answer(DialogInterface.BUTTON_NEUTRAL)
        AppRun.waitFor(10_000) { shownDialog() == null }

        // More units bring the order over the client's credit: the credit limit dialog.
        menu.findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).selectedItemId = R.id.catalogGroupListFragment
        AppRun.waitFor(30_000) { AppRun.shownFragment(menu)?.javaClass?.simpleName == "CatalogGroupFragment" }
        addUnits(openProducts(menu), 0, 8)
        texts = tapSend(menu, closeSheet(menu))
        assertTrue(shownDialog() is CreditLimitDialog)
        assertTrue(texts.toString(), texts.contains("R$ 200.00"))
        assertTrue(AppRun.server!!.orders().isEmpty())
    }

    @Test
    fun maximumItemsInTheCartRefusesAnotherProduct() {
        val menu = openMenu(seed = { seed ->
            seed.getAsJsonArray("parametro").map { it.asJsonObject }.first { it["chave"].asString == "MAXIMO_ITEM_PEDIDO" }.addProperty("valor", "1")
        })
        val list = openProducts(menu)
        addUnits(list, 0, 1)
        addUnits(list, 1, 1)
        AppRun.waitFor(30_000) { shownDialog() != null }
        val texts = AppRun.texts(shownDialog()!!.window!!.decorView)
        println("Max: " + texts)
        assertTrue(texts.contains(menu.getString(R.string.maximum_item_amount_in_cart_exception_msg)))
    }

    @Test
    fun orderQualityIndicatorShowsAFaceAndOpensItsExplanation() {
        val menu = openMenu()
        addFirstProduct(menu, 4)
        val indicator = menu.supportActionBar!!.customView.findViewById<View>(R.id.orderQualityIndicatorView)
        AppRun.waitFor(30_000) { indicator.findViewById<android.widget.ImageView>(R.id.order_status_face).drawable != null }
        SellerSteps.tap(indicator)
        AppRun.waitFor(30_000) { menu.supportFragmentManager.findFragmentByTag("ExplanationOrderQualityDialog") != null }
        val explanation = menu.supportFragmentManager.findFragmentByTag("ExplanationOrderQualityDialog") as androidx.fragment.app.DialogFragment
        println("Quality: " + AppRun.texts(explanation.requireView()))
        assertTrue(explanation.dialog!!.isShowing)
        SellerSteps.tap(explanation.requireView().findViewById(R.id.ok_btn))
        AppRun.waitFor(10_000) { menu.supportFragmentManager.findFragmentByTag("ExplanationOrderQualityDialog") == null }
    }

    @Test
    fun cartLineAmountChangedInTheEditAmountDialog() {
        val menu = openMenu()
        addFirstProduct(menu, 4)
        val orderId = OrderInProgress.selectedOrder!!.orderId
        val stored = { amount: Int -> runBlocking { AppRun.koin<AppDatabase>().orderItemDao.getAll() }.any { it.orderId == orderId && it.billedAmount == amount } }
        // The cart lists what is stored, so it opens once the catalogue's last tap is saved.
        AppRun.waitFor(30_000) { stored(4) }
        val items = openCart(menu).requireView().findViewById<RecyclerView>(R.id.order_items_list)
        AppRun.waitFor(60_000) { items.childCount > 0 }
        // The line's "more" menu, then its edit entry.
        SellerSteps.tap(items.getChildAt(0).findViewById(R.id.more_menu))
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.edit_item))
        val dialog = { menu.supportFragmentManager.findFragmentByTag("EditItemAmountDialog") as? androidx.fragment.app.DialogFragment }
        val amount = { dialog()!!.requireView().findViewById<android.widget.TextView>(R.id.amount).text.toString() }
        AppRun.waitFor(30_000) { dialog()?.view != null && amount() == "4" }
        SellerSteps.tap(dialog()!!.requireView().findViewById(R.id.add))
        assertEquals("5", amount())
        SellerSteps.tap(dialog()!!.requireView().findViewById(R.id.ok_btn))
        AppRun.waitFor(30_000) { stored(5) }
    }

    @Test
    fun cartSearchShowsTheLinesOfTheProductsItMatches() {
        val menu = openMenu()
        addTwoProducts(menu)
        val items = openCart(menu).requireView().findViewById<RecyclerView>(R.id.order_items_list)
        AppRun.waitFor(60_000) { AppRun.texts(items).containsAll(listOf("CAFE TORRADO E MOIDO 500G", "OLEO DE SOJA 900ML")) }
        // The cart's search button on the filter bar opens its search field.
        val bar = menu.findViewById<ViewGroup>(R.id.option_container_right)
        val search = (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<FilterButtonView>().last { SellerSteps.onScreen(it) }
        SellerSteps.tap(search.imageButton)
        val field = menu.findViewById<SearchView>(R.id.search_view)
        // The catalogue screen hid the field's frame when it paused; the search button shows it again.
        AppRun.waitFor(10_000) { SellerSteps.onScreen(field) }
        field.setQuery("cafe", false)
        AppRun.waitFor(30_000) { "OLEO DE SOJA 900ML" !in AppRun.texts(items) }
        println("Search: " + AppRun.texts(items))
        println("Picture: " + AppRun.picture(menu.window.decorView, "cart-search.png"))
        assertTrue(AppRun.texts(items).toString(), "CAFE TORRADO E MOIDO 500G" in AppRun.texts(items))
    }
}
