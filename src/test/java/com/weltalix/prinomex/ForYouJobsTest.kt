package com.weltalix.prinomex

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weltalix.prinomex.framework.presentation.clientSelectionFragment.ClientSelectionFragment
import com.weltalix.prinomex.framework.presentation.forYouFragment.ForYouFragment
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForYouJobsTest {

    @After
    fun tearDown() = AppRun.stop()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Logs in, picks the company and the first client; gives the menu screen the app starts. */
    private fun openMenu(): ActivityController<MenuActivity> {
        AppRun.startServer()
        val controller: ActivityController<MainActivity> = SellerSteps.openLogin()
        val activity = controller.get()
        SellerSteps.logIn(activity)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        AppRun.shownFragment(activity)!!.requireView().findViewById<View>(R.id.dag_card).performClick()
        AppRun.waitFor { AppRun.shownFragment(activity) is ClientSelectionFragment }
        val list = { views(AppRun.shownFragment(activity)!!.requireView()).filterIsInstance<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 } }
        AppRun.waitFor { list()?.findViewHolderForAdapterPosition(0) != null }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRun.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MenuActivity::class.java.name, intent.component?.className)
        controller.pause()
        return Robolectric.buildActivity(MenuActivity::class.java, intent).setup()
    }

    /** Taps a tab of the menu's bottom navigation and waits for its screen. */
    private fun openTab(menu: MenuActivity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        menu.findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).selectedItemId = id
    }

    @Test
    fun forYouShowsTheClientsListsAndTheirProducts() {
        val menu = openMenu().get()
        println("Menu: " + AppRun.texts(menu.window.decorView).joinToString(" | "))
        openTab(menu, R.id.forYouFragment)
        AppRun.waitFor { AppRun.shownFragment(menu) is ForYouFragment }
        AppRun.waitFor(30_000) { AppRun.texts(menu.window.decorView).any { it.contains("SUGESTAO DA SEMANA") } }
        println("ForYou: " + AppRun.texts(menu.window.decorView).joinToString(" | "))
    }
}
