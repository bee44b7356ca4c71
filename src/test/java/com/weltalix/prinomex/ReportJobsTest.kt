package com.weltalix.prinomex

import android.content.res.Configuration
import android.view.View
import android.webkit.WebView
import android.widget.Spinner
import android.widget.TextView
import com.weltalix.prinomex.framework.presentation.biGraphicsWebViewFragment.BIGraphicsWebViewFragment
import com.weltalix.prinomex.framework.presentation.billetDetailsDialog.BilletDetailsDialog
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBarButtonView
import com.weltalix.prinomex.framework.presentation.financialFragment.FinancialFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigInteger
import java.security.MessageDigest
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.CatalogProductFragment
import com.weltalix.prinomex.framework.presentation.charterTotalDelayedByClientReportFragment.CharterTotalDelayedByClientReportFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.orderItemListFragment.OrderItemListFragment
import com.weltalix.prinomex.framework.presentation.reportFortnightsDayFilteredFragment.ReportFortnightsDayFilteredFragment
import com.weltalix.prinomex.framework.presentation.reportFortnightsFragment.ReportFortnightsFragment
import com.weltalix.prinomex.framework.presentation.reportStockProductFragment.ReportProductEntryAndAndExitFragment
import com.weltalix.prinomex.framework.presentation.reportsFortnightDayByDayFragment.ReportsFortnightDayByDayFragment
import com.weltalix.prinomex.framework.presentation.reportsFragment.ReportsFragment
import com.weltalix.prinomex.framework.presentation.reportsLoweringClientChartersByFortnightsFragment.ReportsLoweringClientChartersByFortnightFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Date

/** Reports (issue 15), from the menu's reports entry, on seed data whose history falls in this fortnight. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportJobsTest {

    @After
    fun tearDown() = AppRun.stop()

    private val today: String = SimpleDateFormat("yyyyMMdd").format(Date())

    /** The seed's 02 orders H00001 and H00002 ordered and billed today, and T00001 paid today. */
    private fun historyOfToday(seed: JsonObject) {
        seed.getAsJsonArray("pedido_cadastrado").map { it.asJsonObject }.filter { it["ped"].asString in setOf("H00001", "H00002") }.forEach {
            it.addProperty("dtPed", today); it.addProperty("dtFat", today)
        }
        seed.getAsJsonArray("titulo").map { it.asJsonObject }.first { it["codigo_titulo"].asString == "T00001" }.addProperty("dataPgto", today)
    }

    private fun shown(menu: MenuActivity) = AppRun.shownFragment(menu)!!

    private fun texts(menu: MenuActivity) = AppRun.texts(shown(menu).requireView())

    /** From the start to the reports menu, then one report. */
    private fun openReport(entry: Int): MenuActivity {
        MenuSteps.startServer(::historyOfToday)
        val menu = MenuSteps.openFromMenu("C00001", R.id.reports_menu_item)
        AppRun.waitFor { shown(menu) is ReportsFragment }
        MenuSteps.tap(shown(menu).requireView().findViewById(entry))
        return menu
    }

    @Test
    fun fortnightsReportTotalsThisFortnightsOrdersAndThePreviousFortnightIsEmpty() {
        val menu = openReport(R.id.fortnights)
        AppRun.waitFor { shown(menu) is ReportFortnightsFragment }
        // Items 12 + 1 + 6 (H00001) and 10 + 5 (H00002), two billed orders, billed total 388.74 (H00002 has none).
        AppRun.waitFor { texts(menu).any { it == "Total: R$ 388.74 em 34 pedidos" } }
        val shown = texts(menu)
        println("Fortnights: $shown")
        val current = shown.indexOf("Order amount current fortnight label")
        assertEquals(listOf("34", "Billing amount current fortnight label", "2", "Order total value current fortnight label", "R$ 388.74"), shown.subList(current + 1, current + 6))
        // The previous fortnight (listed first) has no orders.
        assertEquals(listOf("0", "0", "R$ 0.00"), shown.subList(2, 5))
    }

    @Test
    fun dayByDayListsTheDaysOrdersThenAnOrdersItemsAndThePreviousFortnightIsEmpty() {
        val menu = openReport(R.id.fortnight_day_by_day)
        AppRun.waitFor { shown(menu) is ReportsFortnightDayByDayFragment }
        val days = shown(menu).requireView().findViewById<RecyclerView>(R.id.days_list)
        AppRun.waitFor { days.childCount > 0 }
        println("Days: " + texts(menu))
        assertEquals(1, days.adapter!!.itemCount)
        MenuSteps.tap(days.getChildAt(0))
        AppRun.waitFor { shown(menu) is ReportFortnightsDayFilteredFragment }
        val orders = shown(menu).requireView().findViewById<RecyclerView>(R.id.client_orders_on_day)
        AppRun.waitFor { orders.childCount > 0 }
        println("Orders of the day: " + texts(menu))
        assertEquals(2, orders.adapter!!.itemCount)
        val row = (0 until orders.childCount).map { orders.getChildAt(it) }.first { AppRun.texts(it).any { t -> t.contains("H00001") } }
        MenuSteps.tap(row)
        AppRun.waitFor { shown(menu) is OrderItemListFragment }
        AppRun.waitFor { texts(menu).any { it.contains("ARROZ TIPO 1 5KG") } }
        println("Items: " + texts(menu))
        assertTrue(texts(menu).any { it.contains("REFRIGERANTE COLA 2L") })

        menu.onBackPressedDispatcher.onBackPressed()
        menu.onBackPressedDispatcher.onBackPressed()
        AppRun.waitFor { shown(menu) is ReportsFortnightDayByDayFragment }
        val previous = buttons(menu.findViewById(R.id.filterBar)).first { AppRun.texts(it).contains("Quinzena anterior") }
        MenuSteps.tap(previous)
        AppRun.waitFor { shown(menu).requireView().findViewById<View>(R.id.empty_list).isShown }
        println("Previous fortnight: " + texts(menu))
    }

    private fun buttons(view: View): List<FilterBarButtonView> = when (view) {
        is FilterBarButtonView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun loweringByFortnightTotalsThePaidCharters() {
        val menu = openReport(R.id.lowered_charters_by_fortnights)
        AppRun.waitFor { shown(menu) is ReportsLoweringClientChartersByFortnightFragment }
        AppRun.waitFor { texts(menu).any { it.contains("Total baixado: R$ 350.00") } }
        println("Lowering: " + texts(menu) + " " + AppRun.texts(menu.findViewById(R.id.filterBar)))
    }

    @Test
    fun totalDelayedByClientListsTheClientsWithDelayedCharters() {
        val menu = openReport(R.id.delayed_total_by_client)
        AppRun.waitFor { shown(menu) is CharterTotalDelayedByClientReportFragment }
        val rows = shown(menu).requireView().findViewById<RecyclerView>(R.id.delayed_charters_list)
        AppRun.waitFor { texts(menu).any { it.contains("Total em atraso: R$ 1200.00") } && rows.childCount > 0 }
        println("Delayed: " + texts(menu))
        // T00002/A (210.00, C00002) and T00004 (990.00, C00005) are past due.
        val clients = (0 until rows.childCount).map { AppRun.texts(rows.getChildAt(it)).joinToString(" ") }
        assertEquals(2, rows.adapter!!.itemCount)
        assertTrue(clients.any { it.contains("C00002") } && clients.any { it.contains("C00005") })
    }

    @Test
    fun productEntryAndExitListsAGroupsProductsAndOpensOneInTheCatalogue() {
        val menu = openReport(R.id.report_stock_product)
        AppRun.waitFor { shown(menu) is ReportProductEntryAndAndExitFragment }
        val groups = shown(menu).requireView().findViewById<RecyclerView>(R.id.recycler_view_group_product_entry_and_exit)
        AppRun.waitFor { groups.childCount > 0 }
        val groupNames = (0 until groups.childCount).map { AppRun.texts(groups.getChildAt(it)).joinToString(" ") }
        println("Stock groups: $groupNames")
        // 000004 (arrived, group 01 ALIMENTOS) and 000020 (ended, group 04 HIGIENE PESSOAL) of company 02.
        assertEquals(2, groups.adapter!!.itemCount)
        MenuSteps.tap(groups.getChildAt(groupNames.indexOfFirst { it.contains("ALIMENTOS") }))
        val products = shown(menu).requireView().findViewById<RecyclerView>(R.id.stock_product_list)
        AppRun.waitFor { products.isShown && products.childCount > 0 }
        println("Stock products: " + AppRun.texts(products))
        assertTrue(AppRun.texts(products).any { it.contains("CAFE TORRADO E MOIDO 500G") })
        MenuSteps.tap(products.getChildAt(0).findViewById(R.id.button_buy))
        AppRun.waitFor { shown(menu) is CatalogProductFragment }
        println("Catalogue: " + texts(menu))
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), type) }.firstOrNull()
        else -> null
    }

    @Test
    fun financialListsTheClientsReceivablesByStateWithTotalsAndOpensABillet() {
        AppRun.startServer()
        val menu = MenuSteps.openFromMenu("C00002", R.id.financial_menu_item)
        AppRun.waitFor { shown(menu) is FinancialFragment }
        val charters = shown(menu).requireView().findViewById<RecyclerView>(R.id.charter_list)
        AppRun.waitFor { charters.isShown && charters.childCount > 0 }
        println("Financial: " + texts(menu) + " filter bar: " + AppRun.texts(menu.findViewById(R.id.filterBar)))
        assertEquals(2, charters.adapter!!.itemCount)
        val spinner = find(menu.findViewById(R.id.filterBar), Spinner::class.java)!!
        val states = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }
        println("States: $states")
        spinner.setSelection(states.indexOf(AppRun.app.getString(R.string.charter_delayed)))
        AppRun.waitFor { charters.adapter!!.itemCount == 1 && charters.childCount == 1 }
        println("Delayed: " + texts(menu))
        MenuSteps.tap(charters.getChildAt(0))
        val fragment = shown(menu)
        AppRun.waitFor { fragment.childFragmentManager.fragments.any { it is BilletDetailsDialog && it.isResumed } }
        val billet = fragment.childFragmentManager.fragments.first { it is BilletDetailsDialog }.requireView()
        println("Billet: " + AppRun.texts(billet))
        assertEquals("34191090080000000000000000000000200000021000", billet.findViewById<TextView>(R.id.billet_number).text.toString())
    }

    @Test
    fun biGraphicsLoadTheUrlBiParameterWithTheSellersHeaders() {
        AppRun.startServer()
        val controller = MenuSteps.reachMenu("C00001")
        val menu = controller.get()
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange(Configuration(menu.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        AppRun.waitFor { shown(menu) is BIGraphicsWebViewFragment }
        val web = shown(menu).requireView().findViewById<WebView>(R.id.webview_bi)
        AppRun.waitFor { shadowOf(web).lastLoadedUrl != null }
        val headers = shadowOf(web).lastAdditionalHttpHeaders
        println("BI: " + shadowOf(web).lastLoadedUrl + " " + headers)
        assertEquals("http://127.0.0.1:${AppRun.server!!.port()}/bi", shadowOf(web).lastLoadedUrl)
        val day = SimpleDateFormat("yyyyMMdd").format(Date())
        val md5 = BigInteger(1, MessageDigest.getInstance("MD5").digest("02S00001${headers["codigoVendedor"]}$day".toByteArray())).toString(16).padStart(32, '0')
        assertEquals(md5, headers["token"])
        assertEquals("vendedor@example.com", headers["user"])
        assertEquals("02", headers["filial"])
        assertEquals("S00001", headers["ga"])
    }
}
