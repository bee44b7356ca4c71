/*
 * Drives the logged-in app under Robolectric as a seller would: each test reaches the menu and its
 * "more" tab through openMoreTab, then taps entries and checks which screen, dialog or started
 * activity follows. The helpers chain in a fixed order: openMoreTab gives the MenuActivity,
 * tapEntry and openConfigurations leave the "more" tab for another screen, and back returns to it.
 * Each of them waits for the shown fragment to change, so the next tap lands on the new screen and
 * not on the old one. The run's state is held by AppRun and SellerSteps, which is why tearDown
 * closes and stops them after every test.
 */
package com.weltalix.prinomex

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.framework.presentation.configurationsFragment.ConfigurationsFragment
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.utils.ZipUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Jobs of the logged-in app's "more" tab and its configurations: the tab's entries, a full sync
 * the server allows or refuses, sending pending orders and exporting the database.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1800dp")
class LoggedInSettingsJobsTest {

    /**
     * Runs after every test, passed or failed, so the next test starts with no open activities and
     * no running app.
     */
    @After
    fun tearDown() {
        SellerSteps.closeAll()
        AppRun.stop()
    }

    /** From the start to the menu screen, then its "more" tab. */
    private fun openMoreTab(): MenuActivity {
        // The first wait is given sixty seconds because reaching the menu goes through the login
        // and the sync; later waits use AppRun's default.
        val menu = SellerSteps.reachMenu().get()
        AppRun.waitFor(60_000) { AppRun.shownFragment(menu) != null }
        SellerSteps.tap(menu.findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).findViewById(R.id.userDataFragment))
        // The fragment is matched by its simple class name, the same form tapEntry returns.
        AppRun.waitFor { shownName(menu) == "UserDataFragment" }
        return menu
    }

    private fun shownName(menu: MenuActivity) = AppRun.shownFragment(menu)?.javaClass?.simpleName

    /** Taps the "more" tab's entry [item] and gives the name of the screen it opens. */
    private fun tapEntry(menu: MenuActivity, item: Int): String? {
        // The current fragment is kept so the wait below can tell when another one has replaced
        // it.
        val more = AppRun.shownFragment(menu)!!
        SellerSteps.tap(more.requireView().findViewById(item))
        // Compared by identity, not by name, because the screen the entry opens is not known until
        // it appears.
        AppRun.waitFor { AppRun.shownFragment(menu) !== more }
        return shownName(menu)
    }

    /** The "more" tab's configurations entry, with its pending orders count loaded. */
    private fun openConfigurations(menu: MenuActivity): View {
        assertEquals("ConfigurationsFragment", tapEntry(menu, R.id.config_menu_item))
        val view = (AppRun.shownFragment(menu) as ConfigurationsFragment).requireView()
        // The pending orders count is filled in after the screen opens; waiting for non-empty text
        // keeps later reads of it from seeing a blank field.
        AppRun.waitFor { view.findViewById<android.widget.TextView>(R.id.pending_orders_number).text.isNotEmpty() }
        return view
    }

    /**
     * Goes back one screen and waits until the "more" tab is shown again, so the next tapEntry
     * starts from it.
     */
    private fun back(menu: MenuActivity) {
        menu.onBackPressedDispatcher.onBackPressed()
        AppRun.waitFor { shownName(menu) == "UserDataFragment" }
    }

    /**
     * Each entry is opened and left with back before the next one, because tapEntry looks for its
     * entry on the "more" tab.
     */
    @Test
    fun moreTabEntriesOpenTheirScreens() {
        val menu = openMoreTab()
        println("More: " + AppRun.texts(AppRun.shownFragment(menu)!!.requireView()))
        assertEquals("OrderListFragment", tapEntry(menu, R.id.my_orders_menu_item))
        back(menu)
        assertEquals("FinancialFragment", tapEntry(menu, R.id.financial_menu_item))
        back(menu)
        assertEquals("ReportsFragment", tapEntry(menu, R.id.reports_menu_item))
        back(menu)
        assertEquals("NotificationsFragment", tapEntry(menu, R.id.notifications_menu_item))
        back(menu)
        assertEquals("CatalogGroupFragment", tapEntry(menu, R.id.home_menu_item))

        // "Exit" logs the seller out and opens the login screen.
        SellerSteps.tap(menu.findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).findViewById(R.id.userDataFragment))
        AppRun.waitFor { shownName(menu) == "UserDataFragment" }
        SellerSteps.tap(AppRun.shownFragment(menu)!!.requireView().findViewById(R.id.exit_menu_item))
        // The login screen is opened as a new activity, so the test waits for the start request
        // instead of for a fragment.
        AppRun.waitFor { shadowOf(menu).peekNextStartedActivity() != null }
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // MainActivity receives its starting screen in the "destination" extra; logging out asks
        // for the sync screen.
        assertEquals(R.id.syncFragment, intent.extras!!.getInt("destination"))
        assertTrue(menu.isFinishing)
        assertNull(LoggedUser.currentlyLoggedUser)
    }

    /**
     * The sync may take time, so the completion dialog is given two minutes.
     */
    @Test
    fun fullSyncFromTheConfigurationsWhenTheServerAllowsIt() {
        val menu = openMoreTab()
        val config = openConfigurations(menu)
        SellerSteps.tap(config.findViewById(R.id.perform_full_sync_btn))
        // The sync runs in its dialog; once done the app says so and, on OK, goes back to the company selection.
        val done = SellerSteps.waitForDialog(menu.getString(R.string.sync_background_service_completed), 120_000)
        SellerSteps.clickDialogButton(done, DialogInterface.BUTTON_NEUTRAL)
        AppRun.waitFor { shadowOf(menu).peekNextStartedActivity() != null }
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // After a full sync the app restarts MainActivity at the company selection, again through
        // the "destination" extra.
        assertEquals(R.id.companySelectionFragment, intent.extras!!.getInt("destination"))
    }

    @Test
    fun fullSyncRefusedByTheServerShowsItsMessage() {
        val menu = openMoreTab()
        // The refusal is set on the running server after the menu is reached and before the button
        // is tapped, so only the full sync is refused.
        AppRun.server!!.setFullLoad(false, "Carga completa bloqueada pelo administrador.")
        val config = openConfigurations(menu)
        SellerSteps.tap(config.findViewById(R.id.perform_full_sync_btn))
        SellerSteps.waitForDialog("Carga completa bloqueada pelo administrador.")
        // The refusal leaves the seller on the configurations screen.
        assertTrue(AppRun.shownFragment(menu) is ConfigurationsFragment)
    }

    @Test
    fun exportTheDatabaseAsAZipAndNoPendingOrdersToSend() {
        val menu = openMoreTab()
        val config = openConfigurations(menu)
        // Nothing is pending, so the count is the string formatted with 0.
        assertEquals(menu.getString(R.string.pending_orders_number, 0), config.findViewById<android.widget.TextView>(R.id.pending_orders_number).text.toString())
        SellerSteps.tap(config.findViewById(R.id.send_pending_orders))
        // With no pending orders the app only says so; the dialog is dismissed so it does not
        // cover the export button.
        SellerSteps.waitForDialog(menu.getString(R.string.no_pending_orders_msg))
        (SellerSteps.openDialog() as AlertDialog).dismiss()

        // The seller has allowed the app its storage.
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        SellerSteps.tap(config.findViewById(R.id.database_export_btn))
        // The export ends by asking the system to start a share chooser, captured here from the
        // activity's shadow.
        AppRun.waitFor { shadowOf(menu).peekNextStartedActivity() != null }
        val chooser = shadowOf(menu).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real ACTION_SEND intent, which carries the file in EXTRA_STREAM.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        println("Shared: $uri")
        // The zip is looked up in the app's external Downloads folder under the last segment of
        // the shared URI, taken as the file's name.
        val zip = File(menu.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), uri.lastPathSegment!!)
        assertTrue(zip.name.endsWith(".zip"))
        // The app's own unpacking (its password) gives back the database copy.
        val out = File(AppRun.app.cacheDir, "unzipped")
        // ZipUtil gets the zip's path without its ".zip" suffix; for "x.zip" the copy is then
        // expected as "x.db" in the output folder.
        ZipUtil().unpack(zip.path.removeSuffix(".zip"), out.path)
        val db = File(out, zip.name.removeSuffix(".zip") + ".db")
        println("Unzipped: " + out.list()?.toList())
        // A SQLite file begins with the header "SQLite format 3" followed by a zero byte; reading
        // the first 15 bytes checks that the unpacked file is a database.
        assertEquals("SQLite format 3", db.inputStream().use { String(it.readNBytes(15)) })

        // The "more" tab's client entry closes the menu, back to the client list.
        back(menu)
        SellerSteps.tap(AppRun.shownFragment(menu)!!.requireView().findViewById(R.id.client_menu_item))
        // The client entry finishes MenuActivity instead of opening a fragment, so the test waits
        // for isFinishing.
        AppRun.waitFor { menu.isFinishing }
    }
}
