package com.weltalix.prinomex

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupMenu
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.orderItemListFragment.OrderItemListDialogFragment
import com.weltalix.prinomex.framework.presentation.orderListFragment.OrderListFragment
import com.weltalix.prinomex.framework.presentation.selectPaymentConditionDialog.SelectPaymentConditionDialog
import com.weltalix.prinomex.framework.presentation.shareTypeChooserDialog.ShareTypeChooserDialog
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.ShoppingCartFragment
import com.weltalix.prinomex.sealedClasses.OrderStatusType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

/** Order history: the client's orders the sync brought, their items, share, copy, go on with and delete. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall phone: the menu screen's bars leave no room for the list on Robolectric's default 470dp.
@Config(qualifiers = "w411dp-h1800dp")
class OrderHistoryJobsTest {

    @After
    fun tearDown() {
        SellerSteps.closeAll()
        AppRun.stop()
    }

    private fun tap(view: View) = SellerSteps.tap(view)

    private fun shownDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** The menu asks the payment condition of the client's order; the user picks the first one. */
    private fun pickPaymentCondition() {
        AppRun.waitFor { shownDialog() is SelectPaymentConditionDialog }
        val dialog = shownDialog()!!
        val conditions = dialog.findViewById<RecyclerView>(R.id.payment_condition_list)
        AppRun.waitFor { conditions.findViewHolderForAdapterPosition(0) != null }
        tap(conditions.findViewHolderForAdapterPosition(0)!!.itemView)
        AppRun.waitFor { !dialog.isShowing }
    }

    /**
     * From the start: login, company, the client (and its payment condition), then "more" → "my orders".
     * H00001's rice is served outside its offer, so the order's two bought lines are both outside any offer.
     * The seed's client C00001 is given the id [clientId].
     */
    private fun openOrders(clientId: String = "C00001"): Pair<MenuActivity, RecyclerView> {
        SellerSteps.startServerWithSeed { seed ->
            seed.getAsJsonArray("pedido_cadastrado")[0].asJsonObject.getAsJsonArray("itens")[0].asJsonObject.apply { addProperty("oferta", ""); addProperty("campAtiva", false) }
            renameClient(seed, clientId)
        }
        val menu = SellerSteps.reachMenu(clientId).get()
        pickPaymentCondition()
        return menu to reopenOrders(menu, "H00001")
    }

    /** Puts [id] wherever the seed names the client C00001. */
    private fun renameClient(json: JsonElement, id: String) {
        if (json.isJsonArray) json.asJsonArray.forEach { renameClient(it, id) }
        if (json.isJsonObject) json.asJsonObject.entrySet().forEach { e ->
            if (e.value.isJsonPrimitive && e.value.asString == "C00001") e.setValue(JsonPrimitive(id)) else renameClient(e.value, id)
        }
    }

    /** The bottom bar's "more" tab, its "my orders" entry, and the list once it shows [orderId]. */
    private fun reopenOrders(menu: MenuActivity, orderId: String): RecyclerView {
        tap(menu.findViewById(R.id.userDataFragment))
        AppRun.waitFor { menu.findViewById<View>(R.id.my_orders_menu_item) != null }
        tap(menu.findViewById(R.id.my_orders_menu_item))
        AppRun.waitFor { AppRun.shownFragment(menu) is OrderListFragment }
        val list = AppRun.shownFragment(menu)!!.requireView().findViewById<RecyclerView>(R.id.order_list)
        AppRun.waitFor { list.isShown && shownOrderIds(list).contains(orderId) }
        return list
    }

    private fun rowOf(list: RecyclerView, orderId: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { AppRun.texts(it).any { t -> t.contains(orderId) } }

    private fun shownOrderIds(list: RecyclerView) =
        (0 until list.childCount).flatMap { AppRun.texts(list.getChildAt(it)) }.mapNotNull { Regex("Pedido: (\\w+)").find(it)?.groupValues?.get(1) }

    /** Opens the row's menu and taps one of its entries. */
    private fun orderMenu(row: View, item: Int) {
        tap(row.findViewById(R.id.order_menu))
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        assertTrue(popup.menu.findItem(item).isVisible)
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    /** Picks the status filter [label] in the menu's filter bar spinner. */
    private fun selectFilter(menu: MenuActivity, label: String) {
        val spinner = findAll(menu.findViewById<FilterBar>(R.id.filterBar)).filterIsInstance<Spinner>()
            .first { s -> s.isShown && (0 until s.adapter.count).any { s.adapter.getItem(it).toString() == label } }
        val position = (0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString() == label }
        SellerSteps.pauseBeforeTap()
        spinner.setSelection(position)
    }

    private fun findAll(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { findAll(g.getChildAt(it)) } } ?: emptyList())

    /** The file a share intent carries, through the app's FileProvider root (external files). */
    private fun sharedFile(chooser: Intent): File {
        val inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, inner.action)
        val uri = inner.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.weltalix.prinomex.provider", uri.authority)
        return File(AppRun.app.getExternalFilesDir(null), uri.path!!.removePrefix("/external_files/"))
    }

    /** Picks one share type in the chooser dialog and gives the file the share intent carries. */
    private fun shareAs(orders: RecyclerView, orderId: String, checkbox: Int): File {
        orderMenu(rowOf(orders, orderId), R.id.share_order)
        AppRun.waitFor { shownDialog() is ShareTypeChooserDialog }
        val dialog = shownDialog() as ShareTypeChooserDialog
        val options = dialog.findViewById<ViewGroup>(R.id.share_options_container)!!
        (0 until options.childCount).map { options.getChildAt(it) as CheckBox }.forEach {
            if (it.isChecked != (it.id == checkbox)) { SellerSteps.pauseBeforeTap(); check(SellerSteps.onScreen(it)) { "not on screen: $it" }; it.performClick() }
        }
        tap(dialog.findViewById(R.id.share_btn)!!)
        var chooser: Intent? = null
        AppRun.waitFor(60_000) { shadowOf(AppRun.app).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        return sharedFile(chooser!!)
    }

    @Test
    fun orderListShowsTheClientsHistoryItsFilterAndAnOrdersItems() {
        val (menu, orders) = openOrders()
        println("Orders: " + (0 until orders.childCount).map { AppRun.texts(orders.getChildAt(it)) })
        println("Picture: " + AppRun.picture(menu.window.decorView, "order-list.png"))
        assertEquals(listOf("H00001"), shownOrderIds(orders))
        assertTrue(AppRun.texts(rowOf(orders, "H00001")).containsAll(listOf("FATURADO", "NF: 000101", "08/Jan")))

        // The status filter: "sent" orders hide the invoiced one, "all" brings it back.
        selectFilter(menu, "Finalizado - enviado")
        AppRun.waitFor { shownOrderIds(orders).isEmpty() }
        selectFilter(menu, "Todos")
        AppRun.waitFor { shownOrderIds(orders) == listOf("H00001") }

        tap(rowOf(orders, "H00001"))
        AppRun.waitFor { menu.supportFragmentManager.fragments.any { it is OrderItemListDialogFragment && it.isResumed } }
        val dialog = menu.supportFragmentManager.fragments.first { it is OrderItemListDialogFragment }
        val items = dialog.requireView().findViewById<RecyclerView>(R.id.order_item_list)
        AppRun.waitFor { items.childCount > 0 }
        val texts = AppRun.texts(dialog.requireView())
        println("Items: $texts")
        println("Picture: " + AppRun.picture(dialog.requireView(), "order-items.png"))
        assertTrue(texts.containsAll(listOf("ARROZ TIPO 1 5KG", "12 FD", "R$ 334.80", "REFRIGERANTE COLA 2L", "6 FD", "R$ 53.94")))
        // The bonus line (the seed's FEIJAO) comes after the bought ones, in its own section.
        assertTrue(texts.indexOf("REFRIGERANTE COLA 2L") < texts.indexOf("1 produto bonificado") && texts.indexOf("1 produto bonificado") < texts.indexOf("FEIJAO CARIOCA 1KG"))
    }

    @Test
    fun orderListEndsItsRefreshSpinnerOnceTheOrdersAreShown() {
        val (menu, _) = openOrders()
        val view = AppRun.shownFragment(menu)!!.requireView()
        AppRun.waitFor { !view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutOrder).isRefreshing }
        println("Picture: " + AppRun.picture(menu.window.decorView, "order-list-loaded.png"))
    }

    @Test
    fun ordersScreenKeepsItsToolbarWhenTheSellerComesBackToTheApp() {
        SellerSteps.startServerWithSeed { }
        val controller = SellerSteps.reachMenu("C00001")
        val menu = controller.get()
        pickPaymentCondition()
        reopenOrders(menu, "H00001")
        val toolbar = menu.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Pedidos", toolbar.findViewById<TextView>(R.id.title).text.toString())
        // The seller leaves the app on the orders screen and comes back to it.
        controller.pause().resume()
        SellerSteps.pauseBeforeTap()
        println("Picture: " + AppRun.picture(menu.window.decorView, "order-list-resumed.png"))
        assertEquals("Pedidos", toolbar.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.GONE, toolbar.findViewById<View>(R.id.change_client_icon).visibility)
    }

    @Test
    fun orderIsSharedAsPdfAndAsCsv() {
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (_, orders) = openOrders()
        val pdf = shareAs(orders, "H00001", R.id.share_order_pdf_checkbox)
        val reader = PdfReader(pdf.readBytes())
        val text = (1..reader.numberOfPages).joinToString("\n") { PdfTextExtractor(reader).getTextFromPage(it) }
        println("PDF ${pdf.name}: $text")
        assertTrue(text.contains("Pedido: H00001"))
        assertTrue(text.contains("ARROZ TIPO 1 5KG"))
        assertTrue(text.contains("REFRIGERANTE COLA 2L"))

        val csv = shareAs(orders, "H00001", R.id.share_order_csv_checkbox)
        val rows = csv.readLines()
        println("CSV ${csv.name}: " + rows.joinToString("\n"))
        assertTrue(rows.any { it.startsWith("000001;7891234000019;") })
        assertTrue(rows.any { it.startsWith("000011;7891234000118;") })
        assertTrue(rows.dropWhile { it != "Itens bonificados" }.any { it.startsWith("000002;7891234000026;") })
    }

    @Test
    fun orderOfAClientWithAOneCharacterIdIsSharedAsPdf() {
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (menu, orders) = openOrders("7")
        println("Picture: " + AppRun.picture(menu.window.decorView, "orders-client-7.png"))
        val pdf = shareAs(orders, "H00001", R.id.share_order_pdf_checkbox)
        val text = PdfTextExtractor(PdfReader(pdf.readBytes())).getTextFromPage(1)
        println("PDF ${pdf.name}: $text")
        assertTrue(text.contains("Pedido: H00001"))
    }

    @Test
    fun backOnTheShareChooserSharesNothing() {
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (_, orders) = openOrders()
        orderMenu(rowOf(orders, "H00001"), R.id.share_order)
        AppRun.waitFor { shownDialog() is ShareTypeChooserDialog }
        val dialog = shownDialog() as ShareTypeChooserDialog
        println("Picture: " + AppRun.picture(dialog.window!!.decorView, "share-chooser.png"))
        // The user leaves the chooser with the back button: a cancel, as with its cancel button.
        SellerSteps.pauseBeforeTap()
        dialog.onBackPressed()
        AppRun.waitFor { !dialog.isShowing }
        assertTrue(dialog.canceled)
        assertEquals(null, dialog.selectedOptions)
        repeat(30) { SellerSteps.pauseBeforeTap(); Thread.sleep(100) }
        assertEquals(null, shadowOf(AppRun.app).nextStartedActivity)
    }

    @Test
    fun orderIsCopiedIntoAnOpenOrderWhichIsGoneOnWithAndDeleted() {
        val (menu, orders) = openOrders()
        val db = AppRun.koin<AppDatabase>()
        fun openOrders() = runBlocking { db.orderDao.getAll() }
            .filter { it.clientId == "C00001" && it.orderSituationType == OrderStatusType.Opened.type }

        orderMenu(rowOf(orders, "H00001"), R.id.copy_order)
        // The order in progress would be replaced: the app asks first.
        AppRun.waitFor { shownDialog() is AlertDialog }
        SellerSteps.clickDialogButton(shownDialog()!!, DialogInterface.BUTTON_POSITIVE)
        // The copy opens the cart and asks the new order's payment condition.
        pickPaymentCondition()
        AppRun.waitFor { openOrders().any { it.itemsCount > 0 } && AppRun.shownFragment(menu) is ShoppingCartFragment }
        // The copy replaces the client's open order.
        val copy = openOrders().single()
        val items = runBlocking { db.orderItemDao.getAll() }.filter { it.orderId == copy.orderId }.sortedBy { it.orderItemId }
        println("Copy ${copy.orderId}: " + items.map { "${it.orderItemId} x${it.billedAmount} table ${it.tablePrice} selling ${it.sellingPrice}" })
        assertEquals(copy.orderId, OrderInProgress.selectedOrder?.orderId)
        // The bought items are copied (the bonus one is not), with their prices read again from the price table;
        // the copy's 12 rice earn their own bean from offer 1001.
        val bought = items.filter { !it.subsidized }
        assertEquals(listOf("000001" to 12, "000011" to 6), bought.map { it.orderItemId to it.billedAmount })
        assertEquals(listOf(27.9, 8.99), bought.map { it.tablePrice })
        assertEquals(listOf("000002" to 1), items.filter { it.subsidized }.map { it.orderItemId to it.billedAmount })
        assertTrue(items.none { it.sent })

        // Back in the history the copy is an open order; tapping it goes on with it in the cart.
        val list = reopenOrders(menu, copy.orderId)
        tap(rowOf(list, copy.orderId))
        AppRun.waitFor { AppRun.shownFragment(menu) is ShoppingCartFragment }
        assertEquals(R.id.shoppingCartFragment, menu.findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).selectedItemId)

        // The open order is deleted from its menu, after a confirmation.
        val again = reopenOrders(menu, copy.orderId)
        orderMenu(rowOf(again, copy.orderId), R.id.remove_order)
        AppRun.waitFor { shownDialog() is AlertDialog }
        SellerSteps.clickDialogButton(shownDialog()!!, DialogInterface.BUTTON_POSITIVE)
        AppRun.waitFor { runBlocking { db.orderDao.getAll() }.none { it.orderId == copy.orderId } && !shownOrderIds(again).contains(copy.orderId) }
        assertTrue(runBlocking { db.orderItemDao.getAll() }.none { it.orderId == copy.orderId })
        assertEquals(listOf("H00001"), shownOrderIds(again))
    }
}
