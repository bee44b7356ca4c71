/*
 * Drives the app under Robolectric from the stub server's start, through login and the menu, into
 * each report, the financial screen, its billet dialog and the BI web view, then checks what those
 * screens list and total. Most report tests start the server on a seed rewritten by historyOfToday
 * and an optional edit, so that history dates fall on the current day. They then reach the menu
 * for a client and open a report with openFromMenu and openReport. The helpers buttons and find
 * walk the view tree to reach filter bar controls, while rowWith and texts read the shown text.
 * Every check polls with AppRun.waitFor, because the screens fill in asynchronously.
 */
package com.weltalix.prinomex

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.JsonObject
import com.leinardi.android.speeddial.FabWithLabelView
import com.leinardi.android.speeddial.SpeedDialView
import com.weltalix.prinomex.framework.presentation.biGraphicsWebViewFragment.BIGraphicsWebViewFragment
import com.weltalix.prinomex.framework.presentation.billetDetailsDialog.BilletDetailsDialog
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.CatalogProductFragment
import com.weltalix.prinomex.framework.presentation.charterTotalDelayedByClientReportFragment.CharterTotalDelayedByClientReportFragment
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBarButtonView
import com.weltalix.prinomex.framework.presentation.financialFragment.FinancialFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.orderItemListFragment.OrderItemListFragment
import com.weltalix.prinomex.framework.presentation.reportFortnightsDayFilteredFragment.ReportFortnightsDayFilteredFragment
import com.weltalix.prinomex.framework.presentation.reportFortnightsFragment.ReportFortnightsFragment
import com.weltalix.prinomex.framework.presentation.reportStockProductFragment.ReportProductEntryAndAndExitFragment
import com.weltalix.prinomex.framework.presentation.reportsFortnightDayByDayFragment.ReportsFortnightDayByDayFragment
import com.weltalix.prinomex.framework.presentation.reportsFragment.ReportsFragment
import com.weltalix.prinomex.framework.presentation.reportsLoweringClientChartersByFortnightsFragment.ReportsLoweringClientChartersByFortnightFragment
import com.weltalix.prinomex.framework.presentation.userDataFragment.UserDataFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date

/** Reports, financial and BI, from the start through the menu, on seed data whose history falls in this fortnight. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall phone: the menu screen's bars leave the lists no room on Robolectric's default 470dp.
@Config(qualifiers = "w411dp-h1800dp")
class ReportJobsTest {

    /**
     * Runs after every test, whether it passes or fails, so that the next test starts from a fresh
     * server and fresh screens.
     */
    @After
    fun tearDown() {
        SellerSteps.closeAll()
        AppRun.stop()
    }

    /**
     * The current date in the seed's yyyyMMdd form, for example "20240110" for 10 January 2024. It
     * uses the default time zone and is taken once per test instance, because JUnit builds a new
     * instance for each test.
     */
    private val today: String = SimpleDateFormat("yyyyMMdd").format(Date())

    /** The seed's 02 orders H00001 and H00002 ordered and billed today, and T00001 paid today. */
    private fun historyOfToday(seed: JsonObject) {
        // Only the two orders in the set are changed. Every other order keeps its seeded dates.
        seed.getAsJsonArray("pedido_cadastrado").map { it.asJsonObject }.filter { it["ped"].asString in setOf("H00001", "H00002") }.forEach {
            // Both the order date and the billing date become today, so H00001 counts in both the
            // "Faturamento" view and the "Pedido" view of this fortnight.
            it.addProperty("dtPed", today); it.addProperty("dtFat", today)
        }
        // first throws NoSuchElementException if T00001 is missing from the seed, which fails the
        // test before any screen opens.
        seed.getAsJsonArray("titulo").map { it.asJsonObject }.first { it["codigo_titulo"].asString == "T00001" }.addProperty("dataPgto", today)
    }

    /**
     * The !! fails the test with a NullPointerException when no fragment is shown.
     */
    private fun shown(menu: MenuActivity) = AppRun.shownFragment(menu)!!

    /**
     * Gives the texts under the shown fragment's whole view. Label and value lookups search this
     * flat list.
     */
    private fun texts(menu: MenuActivity) = AppRun.texts(shown(menu).requireView())

    /** The menu's "more" tab of the bottom bar, then one of its entries. */
    private fun openFromMenu(menu: MenuActivity, item: Int) {
        // Taps the bottom bar item's own view rather than setting selectedItemId, so the
        // navigation goes through the item's click handling.
        SellerSteps.tap(menu.findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).findViewById(R.id.userDataFragment))
        // The next line looks up the entry in the fragment's view, so the wait also requires that
        // view to exist.
        AppRun.waitFor { AppRun.shownFragment(menu) is UserDataFragment && shown(menu).view != null }
        SellerSteps.tap(shown(menu).requireView().findViewById(item))
    }

    /** From the start to the reports menu, then one report; [edit] changes the seed after [historyOfToday]. */
    private fun openReport(entry: Int, edit: (JsonObject) -> Unit = {}): MenuActivity {
        // historyOfToday runs before edit, so an edit can override today's dates. The fortnights
        // test relies on this to move H00002's order date back.
        SellerSteps.startServerWithSeed { historyOfToday(it); edit(it) }
        val menu = SellerSteps.reachMenu("C00001").get()
        openFromMenu(menu, R.id.reports_menu_item)
        // The entry is looked up in ReportsFragment's view, so the wait requires both the fragment
        // and its view. The caller then waits for the report fragment it expects.
        AppRun.waitFor { AppRun.shownFragment(menu) is ReportsFragment && shown(menu).view != null }
        SellerSteps.tap(shown(menu).requireView().findViewById(entry))
        return menu
    }

    @Test
    fun fortnightsReportTotalsThisFortnightsOrdersByBillingOrOrderDateAndThePreviousFortnightIsEmpty() {
        // H00002 is billed today but was ordered in January 2024.
        val menu = openReport(R.id.fortnights) { seed ->
            seed.getAsJsonArray("pedido_cadastrado").map { it.asJsonObject }.first { it["ped"].asString == "H00002" }.addProperty("dtPed", "20240110")
        }
        // The report opens on its own after the entry tap. Waiting for its type keeps the text
        // checks from reading the reports menu.
        AppRun.waitFor { AppRun.shownFragment(menu) is ReportFortnightsFragment }
        // "Faturamento", selected on opening: items 12 + 1 + 6 (H00001) and 10 + 5 (H00002), two orders, billed total 388.74 (H00002 has none).
        AppRun.waitFor { texts(menu).any { it == "Total: R$ 388.74 em 2 pedidos" } }
        // The 34 items are 12 + 1 + 6 from H00001 plus 10 + 5 from H00002, both billed today.
        assertFortnights(menu, "34", "2", "R$ 388.74")
        // "Pedido": this fortnight's orders by their order date, H00001 only.
        SellerSteps.tap(buttons(menu.findViewById(R.id.filterBar)).first { AppRun.texts(it).contains("Pedido") })
        // Only the order count drops from 2 to 1. The total stays at 388.74 because H00002 has no
        // billed total.
        AppRun.waitFor { texts(menu).any { it == "Total: R$ 388.74 em 1 pedidos" } }
        // The 19 items are H00001's 12 + 1 + 6 alone.
        assertFortnights(menu, "19", "1", "R$ 388.74")
    }

    /** This fortnight's items, orders and total; the previous fortnight has no orders. Each value stands next to its label. */
    private fun assertFortnights(menu: MenuActivity, items: String, orders: String, total: String) {
        val shown = texts(menu)
        println("Fortnights: $shown")
        // Takes the five texts that follow the label: a value, the next label, a value, the next
        // label, a value. If the label is missing, indexOf gives -1 and the texts are read from
        // the start, so the comparison fails.
        fun valuesAfter(label: String) = shown.indexOf(label).let { shown.subList(it + 1, it + 6) }
        // The expected order pairs each value with the label that follows it on screen: items, the
        // billing label, orders, the total label, then the total.
        assertEquals(listOf(items, "Billing amount current fortnight label", orders, "Order total value current fortnight label", total), valuesAfter("Order amount current fortnight label"))
        // The previous fortnight must show zero orders and R$ 0.00, since historyOfToday moves the
        // seed history into this fortnight.
        assertEquals(listOf("0", "Billing amount previous fortnight label", "0", "Order total value previous fortnight label", "R$ 0.00"), valuesAfter("Order amount previous fortnight label"))
    }

    @Test
    fun dayByDayListsTheDaysOrdersThenAnOrdersItemsAndThePreviousFortnightIsEmpty() {
        // Runs on the default edit, so H00001 and H00002 are both ordered and billed today.
        val menu = openReport(R.id.fortnight_day_by_day)
        AppRun.waitFor { AppRun.shownFragment(menu) is ReportsFortnightDayByDayFragment }
        val days = shown(menu).requireView().findViewById<RecyclerView>(R.id.days_list)
        AppRun.waitFor { days.childCount > 0 }
        println("Days: " + texts(menu))
        // There is a single day because both history orders fall on today.
        assertEquals(1, days.adapter!!.itemCount)
        SellerSteps.tap(days.getChildAt(0))
        AppRun.waitFor { AppRun.shownFragment(menu) is ReportFortnightsDayFilteredFragment }
        val orders = shown(menu).requireView().findViewById<RecyclerView>(R.id.client_orders_on_day)
        AppRun.waitFor { orders.childCount > 0 }
        println("Orders of the day: " + texts(menu))
        // The day lists H00001 and H00002.
        assertEquals(2, orders.adapter!!.itemCount)
        // The H00001 row is picked by its text rather than its position, because the order of the
        // rows is not asserted.
        val row = (0 until orders.childCount).map { orders.getChildAt(it) }.first { AppRun.texts(it).any { t -> t.contains("H00001") } }
        SellerSteps.tap(row)
        AppRun.waitFor { AppRun.shownFragment(menu) is OrderItemListFragment }
        // Waiting for one product's name first confirms that the item list has loaded before the
        // second product is checked.
        AppRun.waitFor { texts(menu).any { it.contains("ARROZ TIPO 1 5KG") } }
        println("Items: " + texts(menu))
        assertTrue(texts(menu).any { it.contains("REFRIGERANTE COLA 2L") })

        // Two backs return through the filtered day to the day-by-day list, where the filter bar
        // offers the previous fortnight.
        menu.onBackPressedDispatcher.onBackPressed()
        AppRun.waitFor { AppRun.shownFragment(menu) is ReportFortnightsDayFilteredFragment }
        menu.onBackPressedDispatcher.onBackPressed()
        AppRun.waitFor { AppRun.shownFragment(menu) is ReportsFortnightDayByDayFragment }
        // The filter bar button is chosen by its label rather than its position.
        val previous = buttons(menu.findViewById(R.id.filterBar)).first { AppRun.texts(it).contains("Quinzena anterior") }
        SellerSteps.tap(previous)
        // The empty view must show, since no seed history is left in the previous fortnight.
        AppRun.waitFor { shown(menu).requireView().findViewById<View>(R.id.empty_list).isShown }
        println("Previous fortnight: " + texts(menu))
    }

    /**
     * Collects FilterBarButtonViews depth-first, in child order, through nested groups. It does
     * not search inside a button it has found.
     */
    private fun buttons(view: View): List<FilterBarButtonView> = when (view) {
        is FilterBarButtonView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun loweringByFortnightTotalsThePaidChartersPerFortnightAndOpensAClientsCharters() {
        // This report runs on the default edit; its totals come from T00001, which historyOfToday
        // marks as paid today.
        val menu = openReport(R.id.lowered_charters_by_fortnights)
        AppRun.waitFor { AppRun.shownFragment(menu) is ReportsLoweringClientChartersByFortnightFragment }
        // T00001 (350.00, C00001) is paid and falls due on 01/02/2024: the fortnight follows the due day, so the first
        // fortnight (days 1 to 15) totals it on any day of the month and the second has none.
        // The screen opens on the first fortnight.
        val (first, second) = "350.00" to "0.00"
        // The client rows and the total are both waited for, so the tap on C00001's row below
        // finds a laid-out row.
        val rows = shown(menu).requireView().findViewById<RecyclerView>(R.id.client_charter_list)
        AppRun.waitFor { texts(menu).contains("Total baixado: R$ $first") && rows.childCount > 0 }
        println("Lowering: " + texts(menu) + " " + AppRun.texts(menu.findViewById(R.id.filterBar)))
        // The second fortnight's button is matched on the start of its text, "2ª quinzena".
        SellerSteps.tap(buttons(menu.findViewById(R.id.filterBar)).first { AppRun.texts(it).any { t -> t.startsWith("2ª quinzena") } })
        // The client list still shows rows even when the fortnight totals 0.00, so the later tap
        // on C00001's row can work.
        AppRun.waitFor { texts(menu).contains("Total baixado: R$ $second") && rows.childCount > 0 }
        println("Second fortnight: " + texts(menu))
        // Opens the financial screen for the client on that row.
        SellerSteps.tap(rowWith(rows, "C00001"))
        AppRun.waitFor { AppRun.shownFragment(menu) is FinancialFragment }
        val charters = shown(menu).requireView().findViewById<RecyclerView>(R.id.charter_list)
        AppRun.waitFor { charters.isShown && charters.childCount > 0 }
        println("Client's charters: " + AppRun.texts(charters))
        // The client's charters include the paid T00001 that the report totalled.
        assertTrue(AppRun.texts(charters).any { it.contains("T00001") })
    }

    /** A tap on a switch on screen flips it (its listener is on the change, not the click, so SellerSteps.tap's listener check does not apply). */
    private fun toggle(switch: SwitchMaterial) {
        // Pauses before the click in the same way as SellerSteps.tap.
        SellerSteps.pauseBeforeTap()
        // check throws IllegalStateException with the switch in its message when the switch is not
        // on screen.
        check(SellerSteps.onScreen(switch)) { "not on screen: $switch" }
        val was = switch.isChecked
        // performClick on a compound button toggles its checked state, which fires its change
        // listener.
        switch.performClick()
        // Fails unless the click flipped the state.
        check(switch.isChecked != was)
    }

    /**
     * Searches only the rows the list has currently laid out, and returns the first one with any
     * text containing the given text. It throws NoSuchElementException when no row matches.
     */
    private fun rowWith(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { AppRun.texts(it).any { t -> t.contains(text) } }

    @Test
    fun totalDelayedByClientTotalsTheClientsChartersShowsTheDelayedOnlyAndOpensAClientsCharters() {
        // C00003's T09001/A: 500.00, past due, 300.00 of it paid.
        val menu = openReport(R.id.delayed_total_by_client) { seed ->
            val charters = seed.getAsJsonArray("titulo")
            // Copies T00004 in full, so the new charter keeps T00004's other fields (such as its
            // due date) while its code, client, value and balance change. The seed's T00004 itself
            // is left as it was.
            charters.add(charters.map { it.asJsonObject }.first { it["codigo_titulo"].asString == "T00004" }.deepCopy().apply {
                // A value of 500.0 with a balance of 200.0 means 300.00 has been paid, leaving
                // 200.00 overdue.
                addProperty("codigo_titulo", "T09001"); addProperty("cliente", "C00003"); addProperty("valor_titulo", 500.0); addProperty("valor_saldo_titulo", 200.0)
            })
        }
        // The report opens from the reports menu entry for the delayed total by client.
        AppRun.waitFor { AppRun.shownFragment(menu) is CharterTotalDelayedByClientReportFragment }
        val rows = shown(menu).requireView().findViewById<RecyclerView>(R.id.delayed_charters_list)
        // Owed past due: T00002/A (210.00, C00002), T09001/A (200.00, C00003) and T00004 (990.00, C00005); open besides: T00002/B (04's T00003 is not Dag's).
        AppRun.waitFor { texts(menu).any { it.startsWith("Total em atraso: R$ 1400.00") && it.endsWith("Total em aberto: R$ 1610.00") } && rows.childCount > 0 }
        // The owed totals work out as 210 + 200 + 990 = 1400.00 past due, plus T00002/B's 210.00
        // still open, giving 1610.00.
        println("Delayed: " + texts(menu))
        // Every client with charters in 02, C00001 with its paid one.
        assertEquals(4, rows.adapter!!.itemCount)
        // The switch is found by its label among the filter bar's descendants, since the bar's
        // children are not fixed.
        val delayedOnly = find(menu.findViewById(R.id.filterBar), SwitchMaterial::class.java) { it.text == AppRun.app.getString(R.string.show_delayed_only_switch_label) }!!
        toggle(delayedOnly)
        // Turning the switch on drops C00001, whose only charter is paid, which leaves three rows.
        // Both the adapter and the laid-out children are checked.
        AppRun.waitFor { rows.adapter!!.itemCount == 3 && rows.childCount == 3 }
        // Each row's texts are joined with spaces, so that a client code and its overdue amount
        // can be checked in the same string.
        val clients = (0 until rows.childCount).map { AppRun.texts(rows.getChildAt(it)).joinToString(" ") }
        println("Delayed only: $clients")
        assertTrue(clients.any { it.contains("C00002") && it.contains("Em atraso: R$ 210.00") })
        assertTrue(clients.any { it.contains("C00003") && it.contains("Em atraso: R$ 200.00") })
        assertTrue(clients.any { it.contains("C00005") && it.contains("Em atraso: R$ 990.00") })
        // Opens C00005's charters from its row.
        SellerSteps.tap(rowWith(rows, "C00005"))
        AppRun.waitFor { AppRun.shownFragment(menu) is FinancialFragment }
        val charters = shown(menu).requireView().findViewById<RecyclerView>(R.id.charter_list)
        AppRun.waitFor { charters.isShown && charters.childCount > 0 }
        println("Client's charters: " + AppRun.texts(charters))
        assertTrue(AppRun.texts(charters).any { it.contains("T00004") })
    }

    @Test
    fun productEntryAndExitListsAGroupsProductsAndOpensOneInTheCatalogue() {
        val menu = openReport(R.id.report_stock_product)
        AppRun.waitFor { AppRun.shownFragment(menu) is ReportProductEntryAndAndExitFragment }
        // The groups list must have laid out rows before their names are read.
        val groups = shown(menu).requireView().findViewById<RecyclerView>(R.id.recycler_view_group_product_entry_and_exit)
        AppRun.waitFor { groups.childCount > 0 }
        val groupNames = (0 until groups.childCount).map { AppRun.texts(groups.getChildAt(it)).joinToString(" ") }
        println("Stock groups: $groupNames")
        // 000004 (arrived, group 01 ALIMENTOS) and 000020 (ended, group 04 HIGIENE PESSOAL) of company 02.
        assertEquals(2, groups.adapter!!.itemCount)
        // The tap goes to the laid-out row at the index where ALIMENTOS appears.
        SellerSteps.tap(groups.getChildAt(groupNames.indexOfFirst { it.contains("ALIMENTOS") }))
        val products = shown(menu).requireView().findViewById<RecyclerView>(R.id.stock_product_list)
        // Waits until the stock product list is shown with at least one row.
        AppRun.waitFor { products.isShown && products.childCount > 0 }
        println("Stock products: " + AppRun.texts(products))
        assertTrue(AppRun.texts(products).any { it.contains("CAFE TORRADO E MOIDO 500G") })
        // The buy button on the first product row leads into the catalogue's product list.
        SellerSteps.tap(products.getChildAt(0).findViewById(R.id.button_buy))
        AppRun.waitFor { AppRun.shownFragment(menu) is CatalogProductFragment }
        println("Catalogue: " + texts(menu))
    }

    /**
     * Searches depth-first and returns the first view of the given type that passes the test. When
     * a view has the right type but fails the test, its children are still searched if it is a
     * ViewGroup. The sequence stops at the first match, and null means none was found.
     */
    private fun <T : View> find(view: View, type: Class<T>, test: (T) -> Boolean = { true }): T? = when {
        type.isInstance(view) && test(type.cast(view)) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), type, test) }.firstOrNull()
        else -> null
    }

    /** The financial screen of C00002, once its two charters are listed. */
    private fun openFinancial(): Pair<MenuActivity, RecyclerView> {
        // Starts on the unchanged seed, without historyOfToday.
        AppRun.startServer()
        // Reaches the menu with client C00002 chosen, so the financial screen opens on that
        // client's charters.
        val menu = SellerSteps.reachMenu("C00002").get()
        openFromMenu(menu, R.id.financial_menu_item)
        AppRun.waitFor { AppRun.shownFragment(menu) is FinancialFragment }
        val charters = shown(menu).requireView().findViewById<RecyclerView>(R.id.charter_list)
        // "Selected client" starts on: the chosen client's charters, T00002/A past due and T00002/B open, 210.00 each.
        AppRun.waitFor { charters.isShown && charters.childCount == 2 }
        // Returns the menu together with the charter list that the tests read.
        return menu to charters
    }

    @Test
    fun financialListsTheClientsReceivablesByStateAndOpensABillet() {
        val (menu, charters) = openFinancial()
        println("Financial: " + texts(menu) + " filter bar: " + AppRun.texts(menu.findViewById(R.id.filterBar)))
        // The states spinner is the one whose items include the delayed state's label.
        val states = find(menu.findViewById(R.id.filterBar), Spinner::class.java) { s -> (0 until s.adapter.count).any { s.adapter.getItem(it) == AppRun.app.getString(R.string.charter_delayed) } }!!
        val names = (0 until states.adapter.count).map { states.adapter.getItem(it).toString() }
        println("States: $names")
        // The pending state leaves only installment B.
        states.setSelection(names.indexOf(AppRun.app.getString(R.string.charter_pending)))
        AppRun.waitFor { charters.adapter!!.itemCount == 1 && charters.childCount == 1 && AppRun.texts(charters).contains("Parcela: B") }
        // The delayed state leaves only installment A.
        states.setSelection(names.indexOf(AppRun.app.getString(R.string.charter_delayed)))
        AppRun.waitFor { charters.adapter!!.itemCount == 1 && charters.childCount == 1 && AppRun.texts(charters).contains("Parcela: A") }
        println("Delayed: " + AppRun.texts(charters))
        // The delayed row carries "R$ 210.00" in two of its texts.
        assertTrue(AppRun.texts(charters).count { it == "R$ 210.00" } == 2)
        SellerSteps.tap(charters.getChildAt(0))
        val fragment = shown(menu)
        // The billet dialog is a child fragment of the financial fragment. Waiting for it to be
        // resumed ensures that its view exists.
        AppRun.waitFor { fragment.childFragmentManager.fragments.any { it is BilletDetailsDialog && it.isResumed } }
        val billet = fragment.childFragmentManager.fragments.first { it is BilletDetailsDialog }.requireView()
        println("Billet: " + AppRun.texts(billet))
        // The billet number on screen must match the clipboard text checked after the copy button
        // is tapped.
        assertEquals("34191090080000000000000000000000200000021000", billet.findViewById<TextView>(R.id.billet_number).text.toString())
        SellerSteps.tap(billet.findViewById(R.id.copy_btn))
        val clipboard = AppRun.app.getSystemService(android.content.ClipboardManager::class.java)
        // The copy button puts the same number as the first item of the primary clip.
        assertEquals("34191090080000000000000000000000200000021000", clipboard.primaryClip!!.getItemAt(0).text.toString())
        (fragment.childFragmentManager.fragments.first { it is BilletDetailsDialog } as BilletDetailsDialog).dismiss()

        // Off "selected client": the clients with charters in the chosen state.
        toggle(find(menu.findViewById(R.id.filterBar), SwitchMaterial::class.java) { it.text == AppRun.app.getString(R.string.client_selected) }!!)
        // With the switch off, the client list takes the place of the charter list. The delayed
        // state is still selected, so it shows C00002 and C00005.
        val clients = shown(menu).requireView().findViewById<RecyclerView>(R.id.client_charter_list)
        // Both the adapter count and the laid-out rows must reach two.
        AppRun.waitFor { clients.isShown && clients.adapter!!.itemCount == 2 && clients.childCount == 2 }
        println("Clients with delayed charters: " + AppRun.texts(clients))
        assertTrue(AppRun.texts(clients).any { it.contains("C00002") } && AppRun.texts(clients).any { it.contains("C00005") })
    }

    @Test
    fun billetSharedAsTextReachesAnAppThatTakesText() {
        val (menu, charters) = openFinancial()
        // Opens the billet dialog of the first charter.
        SellerSteps.tap(charters.getChildAt(0))
        val fragment = shown(menu)
        AppRun.waitFor { fragment.childFragmentManager.fragments.any { it is BilletDetailsDialog && it.isResumed } }
        val dialog = fragment.childFragmentManager.fragments.first { it is BilletDetailsDialog } as BilletDetailsDialog
        println("Picture: " + AppRun.picture(dialog.dialog!!.window!!.decorView, "billet-share.png"))
        // The phone has a messaging app that takes shared text; as on a phone, starting what no app takes throws.
        val messenger = android.content.ComponentName("com.example.messenger", "com.example.messenger.ShareActivity")
        // Registers a single activity with an ACTION_SEND filter for text/plain, so a share intent
        // has somewhere to resolve.
        shadowOf(AppRun.app.packageManager).addActivityIfNotPresent(messenger)
        shadowOf(AppRun.app.packageManager).addIntentFilterForActivity(messenger,
            android.content.IntentFilter(android.content.Intent.ACTION_SEND).apply { addCategory(android.content.Intent.CATEGORY_DEFAULT); addDataType("text/plain") })
        // With this setting, starting an intent that no registered activity resolves throws
        // ActivityNotFoundException.
        shadowOf(AppRun.app).checkActivities(true)
        SellerSteps.tap(dialog.requireView().findViewById(R.id.share_btn))
        // Drains the queue of started activities until it is empty and keeps the most recent. last
        // throws NoSuchElementException if nothing was started.
        val shared = generateSequence { shadowOf(AppRun.app).nextStartedActivity }.last()
        assertEquals(android.content.Intent.ACTION_SEND, shared.action)
        // The shared text must include the billet number.
        assertTrue(shared.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.contains("34191090080000000000000000000000200000021000"))
    }

    @Test
    fun reportsFromTheClientSelectionsSpeedDialOpenTheDelayedByClientAndAClientsCharters() {
        AppRun.startServer()
        val main = SellerSteps.openLogin().get()
        SellerSteps.logIn(main)
        // Stops at the company selection instead of entering the menu, so the reports are reached
        // from that screen.
        val selection = SellerSteps.pickCompany(main)
        val dial = selection.requireView().findViewById<SpeedDialView>(R.id.speedDial)
        // The speed dial's actions exist only once it is open.
        SellerSteps.tap(dial.mainFab)
        AppRun.waitFor { dial.isOpen }
        // The reports action is found by its speed dial item id rather than its label.
        val reports = find(dial, FabWithLabelView::class.java) { it.speedDialActionItem.id == R.id.menu_reports }!!
        SellerSteps.tap(reports.fab)
        // Here the reports screen is shown in the login activity, so the waits query main rather
        // than a menu.
        AppRun.waitFor { AppRun.shownFragment(main) is ReportsFragment && AppRun.shownFragment(main)!!.view != null }
        SellerSteps.tap(AppRun.shownFragment(main)!!.requireView().findViewById(R.id.delayed_total_by_client))
        AppRun.waitFor { AppRun.shownFragment(main) is CharterTotalDelayedByClientReportFragment }
        val report = AppRun.shownFragment(main)!!.requireView()
        val rows = report.findViewById<RecyclerView>(R.id.delayed_charters_list)
        // C00001, C00002 and C00005 have charters in 02.
        AppRun.waitFor { rows.adapter!!.itemCount == 3 && rows.childCount == 3 }
        println("Delayed from client selection: " + AppRun.texts(report))
        // Outside the menu the report carries its own filter bar with the "delayed only" switch.
        assertTrue(AppRun.texts(report.findViewById(R.id.filterCharterTotalDelayedByClientReportFragment)).contains(AppRun.app.getString(R.string.show_delayed_only_switch_label)))
        SellerSteps.tap(rowWith(rows, "C00002"))
        AppRun.waitFor { AppRun.shownFragment(main) is FinancialFragment }
        val charters = AppRun.shownFragment(main)!!.requireView().findViewById<RecyclerView>(R.id.charter_list)
        // C00002's list shows both installments, A and B.
        AppRun.waitFor { charters.isShown && charters.childCount == 2 }
        println("Client's charters: " + AppRun.texts(charters))
        assertTrue(AppRun.texts(charters).containsAll(listOf("Parcela: A", "Parcela: B")))
    }

    @Test
    fun biGraphicsLoadTheUrlBiParameterWithTheSellersHeaders() {
        AppRun.startServer()
        val controller = SellerSteps.reachMenu("C00001")
        val menu = controller.get()
        // Adds the landscape qualifier so the app's resources resolve as landscape.
        RuntimeEnvironment.setQualifiers("+land")
        // Passes the landscape configuration to the activity through its controller. The menu then
        // shows the BI fragment.
        controller.configurationChange(Configuration(menu.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        AppRun.waitFor { AppRun.shownFragment(menu) is BIGraphicsWebViewFragment }
        val web = shown(menu).requireView().findViewById<WebView>(R.id.webview_bi)
        // The headers are read only after loadUrl has run.
        AppRun.waitFor { shadowOf(web).lastLoadedUrl != null }
        val headers = shadowOf(web).lastAdditionalHttpHeaders
        println("BI: " + shadowOf(web).lastLoadedUrl + " " + headers)
        // The expected URL is built from the stub server's port on the loopback address, so it
        // matches whatever port the server took.
        assertEquals("http://127.0.0.1:${AppRun.server!!.port()}/bi", shadowOf(web).lastLoadedUrl)
        val day = SimpleDateFormat("yyyyMMdd").format(Date())
        // The token is the MD5 of "02S00001", then the seller code header, then today's date,
        // written in hex. BigInteger(1, …) reads the digest as positive, and toString(16) drops
        // leading zeros: a digest starting with byte 0x0a gives 31 digits. padStart restores the
        // full 32.
        val md5 = BigInteger(1, MessageDigest.getInstance("MD5").digest("02S00001${headers["codigoVendedor"]}$day".toByteArray())).toString(16).padStart(32, '0')
        assertEquals(md5, headers["token"])
        assertEquals("vendedor@example.com", headers["user"])
        // The company header is "02", the company picked on the way to the menu.
        assertEquals("02", headers["filial"])
        assertEquals("S00001", headers["ga"])
    }
}
