/*
 * Checks on a tall screen that MenuActivity's filterBar holds only the current screen's spinners.
 * First it shows the catalogue group screen's filters; after moving through the user data tab to
 * the financial screen, it must show only the charter_filters. barSpinners walks the bar's view
 * tree and turns each Spinner into its adapter's entries, so spinners are compared by content, not
 * by view identity.
 */
package com.weltalix.prinomex

import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weltalix.prinomex.framework.presentation.catalogGroupFragment.CatalogGroupFragment
import com.weltalix.prinomex.framework.presentation.financialFragment.FinancialFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.userDataFragment.UserDataFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The menu's filter bar holds only the shown screen's controls: a new screen starts from an emptied bar. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1800dp")
class FilterBarJobsTest {

    @After
    fun tearDown() {
        SellerSteps.closeAll()
        AppRun.stop()
    }

    /** The spinners on the menu's filter bar, each as its list of entries. */
    private fun barSpinners(menu: MenuActivity): List<List<String>> {
        // Depth-first walk: a Spinner yields itself, a ViewGroup yields the spinners of its
        // children in order, and any other view yields nothing.
        fun spinners(view: View): List<Spinner> = when (view) {
            is Spinner -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { spinners(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Entries are read from the adapter, not from views, so dropdown rows need not exist.
        return spinners(menu.findViewById(R.id.filterBar)).map { s -> (0 until s.adapter.count).map { s.adapter.getItem(it).toString() } }
    }

    @Test
    fun catalogueSpinnerLeavesTheBarWhenTheFinancialScreenOpens() {
        AppRun.startServer()
        val menu = SellerSteps.reachMenu("C00002").get()
        val catalogueFilters = AppRun.app.resources.getStringArray(R.array.filters).toList()
        // Contains rather than equals, because the bar may still hold other spinners at this
        // point.
        AppRun.waitFor { AppRun.shownFragment(menu) is CatalogGroupFragment && catalogueFilters in barSpinners(menu) }
        println("Catalogue bar: " + barSpinners(menu))
        println("Picture: " + AppRun.picture(menu.window.decorView, "filter-bar-catalogue.png"))
        // The user data tab is the way to the financial item.
        SellerSteps.tap(menu.findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).findViewById(R.id.userDataFragment))
        // The fragment's view must exist before its item can be looked up.
        AppRun.waitFor { AppRun.shownFragment(menu) is UserDataFragment && AppRun.shownFragment(menu)!!.view != null }
        SellerSteps.tap(AppRun.shownFragment(menu)!!.requireView().findViewById(R.id.financial_menu_item))
        val financialFilters = AppRun.app.resources.getStringArray(R.array.charter_filters).toList()
        AppRun.waitFor { AppRun.shownFragment(menu) is FinancialFragment && financialFilters in barSpinners(menu) }
        // Prints the bar's spinners and texts for inspection.
        println("Financial bar: " + barSpinners(menu) + " " + AppRun.texts(menu.findViewById(R.id.filterBar)))
        println("Picture: " + AppRun.picture(menu.window.decorView, "filter-bar-financial.png"))
        // Only the financial screen's own spinner: the catalogue's ("Recentes", ...) is gone.
        assertEquals(listOf(financialFilters), barSpinners(menu))
    }
}
