package com.weltalix.prinomex

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.model.Configuration
import com.weltalix.prinomex.framework.presentation.clientSelectionFragment.ClientSelectionFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.orderItemListFragment.OrderItemListDialogFragment
import com.weltalix.prinomex.framework.presentation.orderListFragment.OrderListFragment
import com.weltalix.prinomex.framework.presentation.shareTypeChooserDialog.ShareTypeChooserDialog
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.sealedClasses.OrderStatusType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.server.StubServer
import java.io.File
import java.util.concurrent.TimeUnit

/** The way to MenuActivity for the history, report and financial tests (login, company 02, a client). */
internal object MenuSteps {
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        check(view.performClick()) { "nothing listens to $view" }
    }

    /** Starts the stand-in server on its seed changed by [edit] and points the app at it. */
    fun startServer(edit: (JsonObject) -> Unit) {
        val seed = StubServer::class.java.getResourceAsStream("/stubs/seed.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
        edit(seed)
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        val stub = StubServer.start(0, file.toPath())
        AppRun.server = stub
        val globalValueUtils: GlobalValueUtils = AppRun.koin()
        runBlocking {
            val dao = AppRun.koin<AppDatabase>().configurationDao
            dao.deleteAll()
            dao.insert(Configuration(configurationId = 1, host = "http://127.0.0.1", port = stub.port()))
        }
        AppRun.waitFor { globalValueUtils.serviceUrl.isNotEmpty() }
        globalValueUtils.serviceUrl = "http://127.0.0.1"
        globalValueUtils.servicePort = stub.port()
    }

    /** Taps company 02's card and waits for the client selection list to fill. */
    fun pickCompany02(activity: FragmentActivity): RecyclerView {
        tap(AppRun.shownFragment(activity)!!.requireView().findViewById(R.id.dag_card))
        AppRun.waitFor(60_000) { AppRun.shownFragment(activity) is ClientSelectionFragment }
        val list = AppRun.shownFragment(activity)!!.requireView().findViewById<RecyclerView>(R.id.client_list)
        AppRun.waitFor { list.childCount > 0 }
        return list
    }

    /** Taps the client's row (confirming an alert if one asks) and starts the MenuActivity it asks for. */
    fun pickClient(activity: FragmentActivity, list: RecyclerView, clientId: String): ActivityController<MenuActivity> {
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { AppRun.texts(it).any { t -> t.contains(clientId) } }
        tap(row.findViewById(R.id.new_client_view))
        var started: Intent? = null
        AppRun.waitFor {
            started = shadowOf(activity).nextStartedActivityForResult?.intent
            if (started == null) (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
            started != null
        }
        return Robolectric.buildActivity(MenuActivity::class.java, started).setup()
    }

    /** From the start (server already started) to MenuActivity with the client of company 02. */
    fun reachMenu(clientId: String): ActivityController<MenuActivity> {
        val activity = SellerSteps.openLogin().get()
        SellerSteps.logIn(activity)
        val controller = pickClient(activity, pickCompany02(activity), clientId)
        AppRun.waitFor { AppRun.shownFragment(controller.get()) != null }
        return controller
    }

    /** From the start (server already started) to the client's menu, then its "more" tab entry [item]. */
    fun openFromMenu(clientId: String, item: Int): MenuActivity {
        val menu = reachMenu(clientId).get()
        tap(menu.findViewById(R.id.userDataFragment))
        AppRun.waitFor { menu.findViewById<View>(item) != null }
        tap(menu.findViewById(item))
        return menu
    }
}


/** Order history (issue 14): the client's orders the sync brought, their items, share, copy and delete. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderHistoryJobsTest {

    @After
    fun tearDown() = AppRun.stop()

    private fun tap(view: View) = MenuSteps.tap(view)

    /** From the start: login, company 02, the client, then the menu's "my orders". */
    private fun openOrders(clientId: String): Pair<MenuActivity, RecyclerView> {
        AppRun.startServer()
        val menu = MenuSteps.openFromMenu(clientId, R.id.my_orders_menu_item)
        AppRun.waitFor { AppRun.shownFragment(menu) is OrderListFragment }
        val orders = AppRun.shownFragment(menu)!!.requireView().findViewById<RecyclerView>(R.id.order_list)
        AppRun.waitFor { orders.isShown && orders.childCount > 0 }
        return menu to orders
    }

    private fun rowOf(list: RecyclerView, orderId: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { AppRun.texts(it).any { t -> t.contains(orderId) } }

    private fun shownOrderIds(list: RecyclerView) =
        (0 until list.childCount).flatMap { AppRun.texts(list.getChildAt(it)) }.mapNotNull { Regex("H\\d{5}|\\d{6,}").find(it)?.value }

    /** Opens the row's menu and taps one of its entries. */
    private fun orderMenu(row: View, item: Int) {
        tap(row.findViewById(R.id.order_menu))
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        assertTrue(popup.menu.findItem(item).isVisible)
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    /** The file a share intent carries, through the app's FileProvider root (external files). */
    private fun sharedFile(chooser: Intent): File {
        val inner = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = inner.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.weltalix.prinomex.provider", uri.authority)
        return File(AppRun.app.getExternalFilesDir(null), uri.path!!.removePrefix("/external_files/"))
    }

    private fun shareAs(menu: MenuActivity, orders: RecyclerView, orderId: String, checkbox: Int): File {
        orderMenu(rowOf(orders, orderId), R.id.share_order)
        AppRun.waitFor { ShadowDialog.getLatestDialog() is ShareTypeChooserDialog }
        val dialog = ShadowDialog.getLatestDialog() as ShareTypeChooserDialog
        val options = dialog.findViewById<android.view.ViewGroup>(R.id.share_options_container)!!
        (0 until options.childCount).map { options.getChildAt(it) as CheckBox }.forEach { it.isChecked = it.id == checkbox }
        tap(dialog.findViewById(R.id.share_btn)!!)
        var chooser: Intent? = null
        AppRun.waitFor(60_000) { shadowOf(AppRun.app).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        return sharedFile(chooser!!)
    }

    @Test
    fun orderListShowsTheClientsHistoryAndAnOrdersItems() {
        val (menu, orders) = openOrders("C00001")
        println("Orders: " + (0 until orders.childCount).map { AppRun.texts(orders.getChildAt(it)) })
        val row = rowOf(orders, "H00001")
        assertTrue(AppRun.texts(row).any { it.contains("FATURADO") })
        tap(row)
        AppRun.waitFor { menu.supportFragmentManager.fragments.any { it is OrderItemListDialogFragment && it.isResumed } }
        val dialog = menu.supportFragmentManager.fragments.first { it is OrderItemListDialogFragment }
        val items = dialog.requireView().findViewById<RecyclerView>(R.id.order_item_list)
        AppRun.waitFor { items.childCount > 0 }
        val texts = AppRun.texts(dialog.requireView())
        println("Items: $texts")
        assertTrue(texts.joinToString().contains("ARROZ TIPO 1 5KG"))
        assertTrue(texts.joinToString().contains("REFRIGERANTE COLA 2L"))
    }

    @Test
    fun orderIsSharedAsPdfAndAsCsv() {
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (menu, orders) = openOrders("C00001")
        val pdf = shareAs(menu, orders, "H00001", R.id.share_order_pdf_checkbox)
        val reader = PdfReader(pdf.readBytes())
        val text = (1..reader.numberOfPages).joinToString("\n") { PdfTextExtractor(reader).getTextFromPage(it) }
        println("PDF ${pdf.name}: $text")
        assertTrue(text.contains("H00001"))
        assertTrue(text.contains("ARROZ TIPO 1 5KG"))
        assertTrue(text.contains("REFRIGERANTE COLA 2L"))

        val csv = shareAs(menu, orders, "H00001", R.id.share_order_csv_checkbox)
        val rows = csv.readLines()
        println("CSV ${csv.name}: " + rows.joinToString("\n"))
        val arroz = rows.first { it.startsWith("000001;") }.split(";")
        assertEquals("7891234000019", arroz[1])
        assertEquals("12", arroz[4])
        assertTrue(rows.any { it.startsWith("000011;") && it.contains(";6;") })
    }
    @Test
    fun orderIsCopiedIntoANewOpenOrderWhichIsThenDeleted() {
        val (menu, orders) = openOrders("C00001")
        orderMenu(rowOf(orders, "H00001"), R.id.copy_order)
        // An order already in progress asks before it is replaced.
        AppRun.waitFor(5_000) { true }
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.let { tap(it) }
        val db = AppRun.koin<AppDatabase>()
        fun openOrders() = runBlocking { db.orderDao.getBySubsidiaryAndIgnoreRepeatedOrdersWithNotQuotation("02") }
            .filter { it.clientId == "C00001" && it.orderSituationType == OrderStatusType.Opened.type }
        AppRun.waitFor { openOrders().isNotEmpty() && AppRun.shownFragment(menu) !is OrderListFragment }
        val copy = openOrders().single()
        val items = runBlocking { AppRun.koin<OrderItemRepository>().getAllOrderItemsByOrderIdAsync(copy) }
        println("Copy ${copy.orderId}: " + items.map { "${it.orderItemId} x${it.billedAmount} @${it.sellingPrice}" } + " shown " + AppRun.shownFragment(menu))
        assertEquals(listOf("000001" to 12, "000011" to 6), items.map { it.orderItemId to it.billedAmount }.sortedBy { it.first })

        tap(menu.findViewById(R.id.userDataFragment))
        AppRun.waitFor { menu.findViewById<View>(R.id.my_orders_menu_item) != null }
        tap(menu.findViewById(R.id.my_orders_menu_item))
        AppRun.waitFor { AppRun.shownFragment(menu) is OrderListFragment }
        val list = AppRun.shownFragment(menu)!!.requireView().findViewById<RecyclerView>(R.id.order_list)
        AppRun.waitFor { list.isShown && (0 until list.childCount).any { AppRun.texts(list.getChildAt(it)).any { t -> t.contains(copy.orderId) } } }
        orderMenu(rowOf(list, copy.orderId), R.id.remove_order)
        AppRun.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        AppRun.waitFor { openOrders().isEmpty() }
        assertTrue(shownOrderIds(list).none { it == copy.orderId })
    }
}
