/*
 * Runs the seller's path through the real screens for tests: serving an edited seed, marking the
 * device online, logging in, picking a company and a client, and ending with MenuActivity. Each
 * step taps only views on screen, after a one-second pause so the app's repeat-tap guard lets the
 * tap through, and waits on AppRun.waitFor for the next screen. Dialogs on the way are answered
 * with their positive or neutral button. Every activity these steps open is recorded in opened, so
 * closeAll can end them between tests. The list helpers find a RecyclerView's row by text and
 * scroll until it is laid out.
 */
package com.weltalix.prinomex

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.model.Configuration
import com.weltalix.prinomex.framework.presentation.adapter.ClientListRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.clientSelectionFragment.ClientSelectionFragment
import com.weltalix.prinomex.framework.presentation.companySelectionFragment.CompanySelectionFragment
import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragment
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Steps a seller takes through the real screens (login, company, client), for reuse by other
 * tests: `SellerSteps.reachMenu("C00001")` gives MenuActivity with that client's context.
 */
object SellerSteps {
    /**
     * Login the seed accepts; logIn uses it unless given another.
     */
    const val SELLER = "vendedor@example.com"
    const val PASSWORD = "123456"

    /** Starts the stand-in server on a copy of its seed changed by [edit], as AppRun.startServer does. */
    fun startServerWithSeed(edit: (JsonObject) -> Unit): StubServer {
        // The bundled seed is parsed fresh each time, so one test's edit never reaches another.
        val seed = StubServer::class.java.getResourceAsStream("/stubs/seed.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
        edit(seed)
        // The edited seed goes to a temp file because StubServer.start reads a path.
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        // Port 0 lets the system pick a free port; stub.port() gives the one chosen.
        val stub = StubServer.start(0, file.toPath())
        // Recorded so that reachMenu does not start a second server, and so the BI test can read
        // the port.
        AppRun.server = stub
        val globalValueUtils: GlobalValueUtils = AppRun.koin()
        runBlocking {
            val dao = AppRun.koin<AppDatabase>().configurationDao
            // The configuration table is emptied first so that only one row, pointing at this
            // server, remains.
            dao.deleteAll()
            dao.insert(Configuration(configurationId = 1, host = "http://127.0.0.1", port = stub.port()))
        }
        // Waits until the app has set its own service URL, so the two assignments below come after
        // it and are the values left in place.
        AppRun.waitFor { globalValueUtils.serviceUrl.isNotEmpty() }
        globalValueUtils.serviceUrl = "http://127.0.0.1"
        globalValueUtils.servicePort = stub.port()
        return stub
    }

    /** The device reports a validated network, as a phone on line does. */
    fun online() {
        // The shadow changes what ConnectivityManager reports for the active network.
        val cm = AppRun.app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Launches the app and waits, past the splash, for the login screen. */
    fun openLogin(): ActivityController<MainActivity> {
        online()
        // Recorded so that closeAll ends it after the test.
        val controller = AppRun.launch().also { opened += it }
        // Runs one pause and resume cycle on the launched activity before waiting for the login
        // screen.
        controller.pause().resume()
        AppRun.waitFor { AppRun.shownFragment(controller.get()) is LoginFragment }
        return controller
    }

    /** The app's click listeners ignore a tap within a second of the last; a user is slower. */
    fun pauseBeforeTap() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

    /** Whether a user sees [view]: shown, with a width and a height in the laid-out window. */
    fun onScreen(view: View): Boolean = view.isShown && Rect().let { view.getGlobalVisibleRect(it) && it.width() > 0 && it.height() > 0 }

    /** Taps [view] as a user can: only a view on screen. */
    fun tap(view: View) {
        pauseBeforeTap()
        check(onScreen(view)) { "not on screen: $view" }
        // performClick is true only when a click listener ran, so a tap on a dead view fails here.
        check(view.performClick()) { "nothing listens to $view" }
    }

    /** Types the user and password into the login screen and taps the login button. */
    fun typeAndLogin(activity: FragmentActivity, user: String, password: String) {
        val view = AppRun.shownFragment(activity)!!.requireView()
        // The screen fills the last user's name in once it has read it; type after that.
        pauseBeforeTap()
        view.findViewById<EditText>(R.id.username).setText(user)
        view.findViewById<EditText>(R.id.password).setText(password)
        tap(view.findViewById(R.id.login_button))
    }

    /** Logs in (with the first full sync when due) and waits for the company selection. */
    fun logIn(activity: FragmentActivity, user: String = SELLER, password: String = PASSWORD) {
        typeAndLogin(activity, user, password)
        // Two minutes, because the first login can run a full sync before the company screen.
        AppRun.waitFor(120_000) { AppRun.shownFragment(activity) is CompanySelectionFragment }
    }

    /** Taps a company card (R.id.dag_card or R.id.merchant_card) and waits for its client list. */
    fun pickCompany(activity: FragmentActivity, card: Int = R.id.dag_card): ClientSelectionFragment {
        tap(AppRun.shownFragment(activity)!!.requireView().findViewById(card))
        AppRun.waitFor { AppRun.shownFragment(activity) is ClientSelectionFragment }
        val fragment = AppRun.shownFragment(activity) as ClientSelectionFragment
        // Waits for a non-empty list and the end of the refresh, so later reads see the full list.
        AppRun.waitFor { clientList(fragment).adapter!!.itemCount > 0 && !fragment.requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing }
        return fragment
    }

    fun clientList(fragment: ClientSelectionFragment): RecyclerView = fragment.requireView().findViewById(R.id.client_list)

    /** The client codes the list shows, in order. */
    fun shownClients(fragment: ClientSelectionFragment): List<String> {
        val adapter = clientList(fragment).adapter as ClientListRecyclerAdapter
        // Reads the adapter, not the laid-out rows, so clients off screen are included.
        return (0 until adapter.itemCount).map { adapter.itemAtPosition(it)!!.clientId }
    }

    /** Taps the client's row and gives the activity it starts (MenuActivity), answering "yes" to an alert before it. */
    fun pickClient(activity: FragmentActivity, fragment: ClientSelectionFragment, clientId: String): ActivityController<MenuActivity> {
        tapClientRow(fragment, clientId)
        val shadow = shadowOf(activity)
        var intent: android.content.Intent? = null
        // Each poll first looks for the MenuActivity start; if none, it answers any alert, which
        // may be what stands before the start.
        AppRun.waitFor {
            intent = shadow.nextStartedActivityForResult?.intent
            if (intent == null) openDialog()?.let { answer(it) }
            intent != null
        }
        // Removing it here keeps later plain-start reads from seeing this start.
        shadow.nextStartedActivity // the same start, also listed among plain starts
        
        check(intent!!.component?.className == MenuActivity::class.java.name) { "started ${intent!!.component}" }
        // setup runs MenuActivity through create and resume with the captured intent.
        return Robolectric.buildActivity(MenuActivity::class.java, intent).setup().also { opened += it }
    }

    /** Activities these steps opened, for [closeAll]. */
    val opened = mutableListOf<ActivityController<*>>()

    /** Ends the opened activities (as leaving the app does), so nothing of them runs into the next test. */
    fun closeAll() {
        // Reversed so the last opened closes first; runCatching lets one failure not stop the
        // rest.
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() }.onFailure { e -> println("closing ${it.get()}: $e") } }
        opened.clear()
    }

    fun tapClientRow(fragment: ClientSelectionFragment, clientId: String) {
        // indexOf gives -1 for an absent client, which the check turns into a failure.
        val position = shownClients(fragment).indexOf(clientId)
        check(position >= 0) { "$clientId not in the list" }
        val list = clientList(fragment)
        list.scrollToPosition(position)
        // Scrolling only requests a layout, so the row's holder may appear a frame later.
        AppRun.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.new_client_view))
    }

    /** From the start to MenuActivity with [clientId] of the Dag subsidiary chosen. */
    fun reachMenu(clientId: String = "C00001"): ActivityController<MenuActivity> {
        if (AppRun.server == null) AppRun.startServer()
        val activity = openLogin().get()
        logIn(activity)
        // pickCompany runs first as the argument, so the client is picked on the company's list.
        return pickClient(activity, pickCompany(activity), clientId)
    }

    /** The dialog on screen, if any. */
    fun openDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun dialogTexts(dialog: Dialog? = openDialog()): List<String> = dialog?.window?.decorView?.let { AppRun.texts(it) }.orEmpty()

    /** Answers an alert with its "yes" button, or its "OK" one when it only informs. */
    fun answer(dialog: Dialog) {
        val yes = button(dialog, DialogInterface.BUTTON_POSITIVE)
        // The positive button is used only when it exists and is visible; otherwise the neutral
        // one is clicked.
        clickDialogButton(dialog, if (yes != null && yes.visibility == View.VISIBLE) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEUTRAL)
    }

    fun clickDialogButton(dialog: Dialog, which: Int) = tap(button(dialog, which)!!)

    private fun button(dialog: Dialog, which: Int): View? =
        if (dialog is AlertDialog) dialog.getButton(which) else (dialog as android.app.AlertDialog).getButton(which)

    /** Waits for [text] in a dialog or a toast; a dialog is answered as [answer] does. */
    fun waitForMessage(text: String) {
        AppRun.waitFor { dialogTexts().any { it.contains(text) } || ShadowToast.getTextOfLatestToast()?.contains(text) == true }
        // A message shown as a toast needs no answer; only a dialog holding the text is answered.
        openDialog()?.takeIf { dialogTexts(it).any { t -> t.contains(text) } }?.let { answer(it) }
    }

    /** Waits until a dialog whose texts contain [text] is on screen, and gives it. */
    fun waitForDialog(text: String, timeoutMs: Long = 30_000): Dialog {
        AppRun.waitFor(timeoutMs) { dialogTexts().any { it.contains(text) } }
        // The non-null assertion holds because the wait just saw a showing dialog.
        return openDialog()!!
    }

    fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }

    /** The recycler [id] of the shown screen once a row shows [text], scrolled to it as the user would. */
    fun listShowing(activity: FragmentActivity, id: Int, text: String): RecyclerView {
        var list: RecyclerView? = null
        var position = 0
        AppRun.waitFor {
            list = AppRun.shownFragment(activity)?.view?.findViewById(id)
            // Each poll finds the list again, so a list replaced by the fragment is still used.
            list?.takeIf { onScreen(it) }?.let { l ->
                layout(l)
                // When no laid-out row has the text, it scrolls one position further, wrapping by
                // item count: with 3 items, 0, 1, 2, 0 and so on.
                rowWith(l, text) ?: null.also { l.adapter?.itemCount?.takeIf { it > 0 }?.let { n -> l.scrollToPosition(position++ % n) } }
            } != null
        }
        return list!!
    }

    /** Lays out what is pending, as the next frame would. */
    fun layout(view: View) {
        val root = view.rootView
        // Measures the root at exactly its current size, so layout below keeps the window's
        // bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
    }

    /** The laid-out row of [list] that shows [text], if any. */
    fun rowWith(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> AppRun.texts(row).any { it.contains(text) } }

    /** The row itself, or its first descendant that listens to taps. */
    fun clickable(row: View): View {
        // Used as is when it has a listener; if nothing inside has one either, the row itself is
        // returned.
        if (row.hasOnClickListeners()) return row
        return (row as? ViewGroup)?.let { findClickable(it) } ?: row
    }

    private fun findClickable(group: ViewGroup): View? {
        (0 until group.childCount).forEach { i ->
            val v = group.getChildAt(i)
            if (v.hasOnClickListeners()) return v
            // Depth-first: a nested listener is found before any later sibling.
            if (v is ViewGroup) findClickable(v)?.let { return it }
        }
        return null
    }
}
