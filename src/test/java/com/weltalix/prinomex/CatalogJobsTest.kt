package com.weltalix.prinomex

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.framework.presentation.clientSelectionFragment.ClientSelectionFragment
import com.weltalix.prinomex.framework.presentation.companySelectionFragment.CompanySelectionFragment
import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Catalogue and cart-line jobs, each driven from the program's start: login, full sync, company 02,
 * a client, then MenuActivity's catalogue screens.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CatalogJobsTest {

    @After
    fun tearDown() = AppRun.stop()

    @Test
    fun groupsSubgroupsProductsOfTheClientsSubsidiary() {
        val menu = reachMenu()
        step(menu, "groups") { AppRun.waitFor { AppRun.shownFragment(menu) is com.weltalix.prinomex.framework.presentation.catalogGroupFragment.CatalogGroupFragment } }
        println("Menu: " + AppRun.texts(menu.window.decorView).joinToString(" | "))
        val groups = step(menu, "group list") { listShowing(menu, R.id.recycler_view_catalog_list_group, "ALIMENTOS") }
        println("Groups: " + rowTexts(groups))
        step(menu, "to subgroups") { userPause(); clickable(rowWith(groups, "ALIMENTOS")!!).performClick()
            AppRun.waitFor { AppRun.shownFragment(menu) is com.weltalix.prinomex.framework.presentation.catalogSubgroupFragment.CatalogSubGroupFragment } }
        val subgroups = step(menu, "subgroup list") { listShowing(menu, R.id.recycler_view_catalog_list_group, "GRAOS E CEREAIS") }
        println("Subgroups: " + rowTexts(subgroups))
        step(menu, "to products") { userPause(); clickable(rowWith(subgroups, "GRAOS E CEREAIS")!!).performClick()
            AppRun.waitFor { AppRun.shownFragment(menu) is com.weltalix.prinomex.framework.presentation.catalogProductFragment.CatalogProductFragment } }
        val products = step(menu, "product list") { listShowing(menu, R.id.recycler_view_catalog_list_product, "ARROZ") }
        println("Products: " + rowTexts(products))
        println("Picture: " + AppRun.picture(menu.window.decorView, "catalog-products.png"))
    }

    @Test
    fun explore() {
        AppRun.startServer()
        deviceOnline()
        val controller = AppRun.launch()
        val main = controller.get()
        controller.pause().resume()
        AppRun.waitFor { AppRun.shownFragment(main) is LoginFragment }
        login(main)
        step(main, "login") { AppRun.waitFor(300_000) { AppRun.shownFragment(main) is CompanySelectionFragment } }
        step(main, "company") { pickCompany(main); AppRun.waitFor(60_000) { AppRun.shownFragment(main) is ClientSelectionFragment } }
        ShadowDialog.getLatestDialog()?.dismiss()
        val g: com.weltalix.prinomex.business.GlobalValueUtils = AppRun.koin()
        val client = kotlinx.coroutines.runBlocking { AppRun.koin<com.weltalix.prinomex.data.local.database.AppDatabase>().clientDao.getById("C00001") }!!
        g.client = client
        g.openOrdersMustBeCleared = true
        val menu = step(main, "menu") { Robolectric.buildActivity(MenuActivity::class.java, Intent(main, MenuActivity::class.java)).setup().get().also { m -> AppRun.waitFor { AppRun.shownFragment(m) != null } } }
        step(menu, "menu-shown") { AppRun.waitFor(5000) { false } }
    }

    // ---- steps to the menu ----

    private fun reachMenu(clientName: String = "MERCADO BOM PRECO"): MenuActivity {
        AppRun.startServer()
        deviceOnline()
        val controller = AppRun.launch()
        val main = controller.get()
        controller.pause().resume()
        AppRun.waitFor { AppRun.shownFragment(main) is LoginFragment }
        login(main)
        step(main, "login") { AppRun.waitFor(300_000) { AppRun.shownFragment(main) is CompanySelectionFragment } }
        step(main, "company") { pickCompany(main); AppRun.waitFor(60_000) { AppRun.shownFragment(main) is ClientSelectionFragment } }
        return step(main, "client") { pickClient(main, clientName) }
    }

    private fun <T> step(activity: Activity, name: String, block: () -> T): T = try { val t0 = System.currentTimeMillis(); block().also { println("Step $name took ${System.currentTimeMillis() - t0} ms") } } catch (e: Throwable) {
        println("Step $name failed: $e"); e.printStackTrace(System.out)
        println("screen: " + AppRun.texts(activity.window.decorView).joinToString(" | "))
        println("Dialog: " + ShadowDialog.getLatestDialog()?.let { d -> d.isShowing.toString() + " " + d.window?.decorView?.let { AppRun.texts(it) } })
        println("Toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        println("Fragment: " + (activity as? FragmentActivity)?.let { AppRun.shownFragment(it) })
        Thread.getAllStackTraces().forEach { (t, st) -> if (st.any { it.className.contains("weltalix") }) println("Thread ${t.name}:\n  " + st.take(25).joinToString("\n  ")) }
        throw e
    }

    /** The device's network is up and validated (Robolectric's default network lacks the validated flag). */
    private fun deviceOnline() {
        val cm = AppRun.app.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun userPause() = shadowOf(android.os.Looper.getMainLooper()).idleFor(1200, java.util.concurrent.TimeUnit.MILLISECONDS)

    private fun login(main: FragmentActivity) {
        val fragment = AppRun.shownFragment(main)!!
        // The screen first fills the username from the last login (on a worker thread); type after it.
        val binding = fragment.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(fragment) as com.weltalix.prinomex.databinding.LoginFragmentLayoutBinding
        AppRun.waitFor { binding.loggedUser != null }
        val view = fragment.requireView()
        view.findViewById<EditText>(R.id.username).setText("vendedor@example.com")
        view.findViewById<EditText>(R.id.password).setText("123456")
        // The app's click guard ignores clicks within a second of the last one (the device's uptime
        // is far past that); the user takes a moment before tapping.
        userPause()
        view.findViewById<View>(R.id.login_button).performClick()
    }

    private fun pickCompany(main: FragmentActivity) {
        val view = AppRun.shownFragment(main)!!.requireView()
        AppRun.waitFor { view.findViewById<View>(R.id.dag_card).isShown }
        view.findViewById<View>(R.id.dag_card).performClick()
    }

    private fun pickClient(main: FragmentActivity, clientName: String): MenuActivity {
        val fragment = AppRun.shownFragment(main)!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.client_list)
        AppRun.waitFor(60_000) { layout(list); rowWith(list, clientName) != null }
        clickable(rowWith(list, clientName)!!).performClick()
        // A client outside its visiting interval asks first.
        AppRun.waitFor { shadowOf(main).peekNextStartedActivityForResult() != null || ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { clickDialogButton(it, android.content.DialogInterface.BUTTON_POSITIVE) }
        AppRun.waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        val intent: Intent = shadowOf(main).nextStartedActivityForResult.intent
        val menu = Robolectric.buildActivity(MenuActivity::class.java, intent).setup().get()
        AppRun.waitFor { AppRun.shownFragment(menu) != null }
        return menu
    }

    /** The recycler [id] of the shown screen once a row shows [text]. */
    private fun listShowing(activity: FragmentActivity, id: Int, text: String): RecyclerView {
        var list: RecyclerView? = null
        AppRun.waitFor {
            list = AppRun.shownFragment(activity)?.view?.findViewById(id)
            list?.let { layout(activity.window.decorView); rowWith(it, text) } != null
        }
        return list!!
    }

    private fun rowTexts(list: RecyclerView) = (0 until list.childCount).map { AppRun.texts(list.getChildAt(it)).joinToString(" / ") }

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun rowWith(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> AppRun.texts(row).any { it.contains(text) } }

    private fun clickable(row: View): View {
        if (row.hasOnClickListeners()) return row
        if (row is ViewGroup) (0 until row.childCount).forEach { i -> val v = row.getChildAt(i); if (v.hasOnClickListeners() || (v is ViewGroup && findClickable(v) != null)) return if (v.hasOnClickListeners()) v else findClickable(v as ViewGroup)!! }
        return row
    }

    private fun findClickable(group: ViewGroup): View? {
        (0 until group.childCount).forEach { i ->
            val v = group.getChildAt(i)
            if (v.hasOnClickListeners()) return v
            if (v is ViewGroup) findClickable(v)?.let { return it }
        }
        return null
    }

    private fun clickDialogButton(dialog: Dialog, which: Int) {
        (dialog as? androidx.appcompat.app.AlertDialog)?.getButton(which)?.performClick()
            ?: (dialog as? android.app.AlertDialog)?.getButton(which)?.performClick()
        AppRun.waitFor { true }
    }
}
