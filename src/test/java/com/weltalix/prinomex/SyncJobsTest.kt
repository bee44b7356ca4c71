package com.weltalix.prinomex

import android.view.View
import java.util.TimeZone
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.weltalix.prinomex.business.sync.FullSyncUtils
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.framework.presentation.companySelectionFragment.CompanySelectionFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import java.io.File
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.framework.presentation.clientSelectionFragment.ClientSelectionFragment
import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.syncIndicatorView.SyncIndicatorView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import org.robolectric.android.controller.ActivityController

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SyncJobsTest {

    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        AppRun.stop()
    }

    /** The texts of the dialog on screen, if one shows. */
    private fun shownDialog(): List<String>? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { AppRun.texts(it.window!!.decorView) }

    /** Logs in (first full sync) and waits at the company selection until no sync runs. */
    private fun loggedIn(): ActivityController<MainActivity> {
        if (AppRun.server == null) AppRun.startServer()
        val controller = SellerSteps.openLogin()
        SellerSteps.logIn(controller.get())
        idleSync()
        return controller
    }

    private val db get() = AppRun.koin<AppDatabase>()

    /** The server's data changes: it restarts on the same port with an edited copy of its seed. */
    private fun changeServer(edit: (JsonObject) -> Unit) {
        val old = AppRun.server!!
        val port = old.port()
        val seed = JsonParser.parseString(javaClass.getResource("/stubs/seed.json")!!.readText()).asJsonObject
        edit(seed)
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        old.stop()
        AppRun.server = StubServer.start(port, file.toPath())
    }

    /** New product 000099 in subsidiary 02 and a new standard price for product 000001 there. */
    private fun newProductAndPrice(seed: JsonObject) {
        val products = seed.getAsJsonArray("produto")
        val first = products.map { it.asJsonObject }.first { it["cod"].asString == "000001" && it["fil"].asString == "02" }
        first.addProperty("prcPadr", 31.5)
        products.add(first.deepCopy().apply { addProperty("cod", "000099"); addProperty("descr", "FEIJAO NOVO 1KG") })
    }

    /** Taps an item of the toolbar menu of the shown screen. */
    private fun tapMenu(activity: FragmentActivity, id: Int) {
        val toolbar = AppRun.shownFragment(activity)!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        AppRun.waitFor { toolbar.findViewById<android.view.View>(id) != null }
        SellerSteps.tap(toolbar.findViewById<View>(id))
    }

    /** Waits until no sync runs (the screen's automatic partial sync starts 3 s after it shows). */
    private fun idleSync() {
        val until = System.currentTimeMillis() + 5_000
        AppRun.waitFor(60_000) { System.currentTimeMillis() > until && !PartialSyncUtils.performingPartialSync.get() && !FullSyncUtils.performingFullSync.get() }
    }

    private fun product(id: String) = runBlocking { db.productDao.getById(id, "02") }

    @Test
    fun partialSyncFromCompanySelectionBringsServerChanges() {
        AppRun.startServer()
        val activity = SellerSteps.openLogin().get()
        SellerSteps.logIn(activity)
        assertEquals(27.9, product("000001")!!.defaultPrice, 0.001)
        idleSync()
        changeServer(::newProductAndPrice)
        tapMenu(activity, R.id.perform_partial_sync)
        AppRun.waitFor(60_000) { product("000099") != null && !PartialSyncUtils.performingPartialSync.get() }
        assertEquals(31.5, product("000001")!!.defaultPrice, 0.001)
        assertEquals("FEIJAO NOVO 1KG", product("000099")!!.description)
        assertNotNull(AppRun.shownFragment(activity) as? CompanySelectionFragment)
    }

    @Test
    fun partialSyncRefusedByTheServerKeepsThePreviousDataAndReportsItToCrashlytics() {
        val activity = loggedIn().get()
        // The server answers the sync with an error (403: the seller is now blocked) though its data changed.
        changeServer { seed ->
            newProductAndPrice(seed)
            seed.getAsJsonArray("vendedores")[0].asJsonObject.addProperty("bloqueado", true)
        }
        tapMenu(activity, R.id.perform_partial_sync)
        AppRun.waitFor(30_000) { ShadowToast.getTextOfLatestToast() == "Falha na sincronização parcial." && !PartialSyncUtils.performingPartialSync.get() }
        assertEquals(27.9, product("000001")!!.defaultPrice, 0.001)
        assertNull(product("000099"))
        // SafeCrashlytics hands the failure to Crashlytics, which keeps it among the session's events.
        AppRun.waitFor {
            activity.filesDir.walk().any { it.name.startsWith("event") && "PartialSyncFailedException" in it.readText() }
        }
    }

    @Test
    fun partialSyncWithTheServerDownKeepsThePreviousData() {
        val activity = loggedIn().get()
        AppRun.server!!.stop()
        AppRun.server = null
        tapMenu(activity, R.id.perform_partial_sync)
        AppRun.waitFor(30_000) { shownDialog()?.contains("Sincronização concluída.") == true }
        println("Dialog: " + shownDialog())
        assertEquals(27.9, product("000001")!!.defaultPrice, 0.001)
        assertTrue(AppRun.shownFragment(activity) is CompanySelectionFragment)
    }

    @Test
    fun deviceDateBeforeTheLastSyncIsRefused() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"))
        val controller = loggedIn()
        // The seller sets the device clock back 12 hours, then comes back to the app.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"))
        controller.pause().resume()
        AppRun.waitFor(30_000) { shownDialog()?.any { it.startsWith("A data do aparelho está incorreta") } == true }
        println("Dialog: " + shownDialog())
    }



    /** INTERVALO_SINC_PARCIAL, in minutes, as the server's parameters give it. */
    private fun partialSyncEveryMinute(seed: JsonObject) =
        seed.getAsJsonArray("parametro").map { it.asJsonObject }.first { it["chave"].asString == "INTERVALO_SINC_PARCIAL" }.addProperty("valor", "1")

    @Test
    fun partialSyncRunsOnItsTimer() {
        SellerSteps.startServerWithSeed(::partialSyncEveryMinute)
        loggedIn()
        changeServer { partialSyncEveryMinute(it); newProductAndPrice(it) }
        // Nobody taps: the company screen's timer runs the partial sync a minute after the last one.
        AppRun.waitFor(120_000) { product("000099") != null && !PartialSyncUtils.performingPartialSync.get() }
        assertEquals(31.5, product("000001")!!.defaultPrice, 0.001)
    }

    @Test
    fun fullSyncIsObligatoryAfterLimiteSincronismoHours() {
        // LIMITE_SINCRONISMO is 24 hours: the seller syncs, and the device clock reads 26 hours later.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"))
        val menu = SellerSteps.reachMenu()
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"))
        menu.pause().resume()
        val dialog = SellerSteps.waitForDialog("Faz mais de um dia sem sincronização completa. Sincronize agora.")
        SellerSteps.answer(dialog)
        AppRun.waitFor { menu.get().isFinishing }
        // Back in MainActivity, the seller lands on the login screen.
        @Suppress("UNCHECKED_CAST") val main = SellerSteps.opened.first() as ActivityController<MainActivity>
        main.pause().resume()
        AppRun.waitFor { AppRun.shownFragment(main.get()) is LoginFragment }
    }

    /** LIMITE_SINC_COMPLTA, in hours, as the server's parameters give it. */
    private fun fullSyncEveryHour(seed: JsonObject) =
        seed.getAsJsonArray("parametro").map { it.asJsonObject }.first { it["chave"].asString == "LIMITE_SINC_COMPLTA" }.addProperty("valor", "1")

    @Test
    fun fullSyncRunsOnItsTimerAndDropsWhatTheServerDeleted() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"))
        SellerSteps.startServerWithSeed(::fullSyncEveryHour)
        val menu = SellerSteps.reachMenu().get()
        assertNotNull(product("000002"))
        // The seller logs out from the more tab, and comes back two hours later: the login needs no sync.
        SellerSteps.tap(menu.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigationMenu).findViewById(R.id.userDataFragment))
        AppRun.waitFor { AppRun.shownFragment(menu)?.javaClass?.simpleName == "UserDataFragment" }
        SellerSteps.tap(AppRun.shownFragment(menu)!!.requireView().findViewById(R.id.exit_menu_item))
        AppRun.waitFor { shadowOf(menu).peekNextStartedActivity() != null }
        val intent = shadowOf(menu).nextStartedActivity
        SellerSteps.closeAll()
        changeServer { seed ->
            fullSyncEveryHour(seed)
            seed.getAsJsonArray("produto").removeAll { it.asJsonObject["cod"].asString == "000002" }
        }
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { SellerSteps.opened += it }
        main.pause().resume()
        AppRun.waitFor { AppRun.shownFragment(main.get()) is LoginFragment }
        SellerSteps.logIn(main.get())
        // At the company selection the full sync's timer is due at once; it downloads and saves in the background.
        AppRun.waitFor(90_000) { product("000002") == null && !FullSyncUtils.performingFullSync.get() }
        assertNotNull(product("000001"))
    }

    @Test
    fun menusSyncIndicatorShowsTheTextItIsGivenAndHides() {
        val menu = SellerSteps.reachMenu().get()
        val indicator = menu.findViewById<SyncIndicatorView>(R.id.syncIndicatorView)
        val text = indicator.findViewById<android.widget.TextView>(R.id.sync_type_text)
        indicator.setSyncTypeText("Iniciando a sincronização...")
        AppRun.waitFor { text.text.toString() == "Iniciando a sincronização..." && SellerSteps.onScreen(text) }
        println("Picture: " + AppRun.picture(menu.window.decorView, "sync-indicator.png"))
        indicator.forceHideSyncIndicator()
        AppRun.waitFor { indicator.visibility == View.GONE }
    }
}
