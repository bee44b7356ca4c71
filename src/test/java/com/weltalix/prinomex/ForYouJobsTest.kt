package com.weltalix.prinomex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weltalix.prinomex.framework.presentation.forYouFragment.ForYouFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * For-you lists, specials, opportunities, important and suggested products, each from the program's
 * start: login, company 02, client C00001, then MenuActivity's screens.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall phone: the menu's bars leave the lists room for their rows.
@Config(qualifiers = "w411dp-h1800dp")
class ForYouJobsTest {

    @After
    fun tearDown() {
        SellerSteps.closeAll()
        AppRun.stop()
    }

    @Test
    fun forYouShowsTheClientsListsAndTheirProducts() {
        val menu = menu()
        openTab(menu, R.id.forYouFragment)
        AppRun.waitFor { AppRun.shownFragment(menu) is ForYouFragment }
        // C00001's items of the synced lista_magica LM01 (SUGESTAO DA SEMANA).
        AppRun.waitFor { shows(menu, "SUGESTAO DA SEMANA") && shows(menu, "CAFE TORRADO") }
        println("ForYou: " + AppRun.texts(menu.window.decorView))
    }

    // ---- steps ----

    /** MenuActivity for client C00001, with the order's payment condition picked. */
    private fun menu(clientId: String = "C00001"): MenuActivity {
        val menu = SellerSteps.reachMenu(clientId).get()
        AppRun.waitFor { SellerSteps.openDialog()?.findViewById<RecyclerView>(R.id.payment_condition_list) != null }
        val conditions = SellerSteps.openDialog()!!.findViewById<RecyclerView>(R.id.payment_condition_list)
        AppRun.waitFor { layout(conditions); conditions.childCount > 0 }
        SellerSteps.tap(conditions.getChildAt(0))
        AppRun.waitFor { SellerSteps.openDialog() == null }
        return menu
    }

    private fun openTab(menu: MenuActivity, id: Int) =
        SellerSteps.tap(menu.findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).findViewById(id))

    /** Whether the screen, laid out as the next frame would, shows [text]. */
    private fun shows(menu: MenuActivity, text: String): Boolean {
        layout(menu.window.decorView)
        return AppRun.texts(menu.window.decorView).any { it.contains(text) }
    }

    private fun layout(view: View) {
        val root = view.rootView
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
    }
}
