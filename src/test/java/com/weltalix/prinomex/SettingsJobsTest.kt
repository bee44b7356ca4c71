/*
 * Robolectric tests that launch the app, reach the configurations screen from the login screen and
 * check its jobs against a StubServer: saving host and port behind a password dialog, refusing a
 * wrong password or an empty port, clearing the database and stored login, and downloading and
 * opening an app update. Each test calls openConfigurations first, which marks the network as
 * validated on both contexts and pauses and resumes the activity before waiting for the login
 * screen. saveEndpoint and count then work on the screen and database it leaves open. Shared state
 * lives in AppRun and in the field other, and tearDown stops both after every test.
 */
package com.weltalix.prinomex

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import com.google.android.material.textfield.TextInputLayout
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.framework.presentation.configurationsFragment.ConfigurationsFragment
import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragment
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import com.weltalix.prinomex.utils.ConnectionState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipFile

/**
 * Configurations jobs reached from the login screen's "Configurations" link, against the stand-in
 * server: the password gate, host and port, clearing the database and the app update.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobsTest {

    /**
     * JUnit makes a new instance for each test, so this is null unless the current test started a
     * second server; holding it here lets tearDown stop it even when an assertion fails first.
     */
    private var other: StubServer? = null

    @After
    fun tearDown() {
        other?.stop()
        AppRun.stop()
    }

    /** The password as ConfigurationsFragmentPresenter computes it: today's yyddMM in upper-case hex. */
    private fun todaysPassword(): String =
        Integer.toHexString(SimpleDateFormat("yyddMM", Locale.getDefault()).format(Date()).toInt())
            .uppercase(Locale.getDefault())

    /** The device's network as Android reports a working one: validated internet (Robolectric's default is not). */
    private fun validatedNetwork(context: Context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A fresh capabilities object has no capability set, so INTERNET and VALIDATED are both
        // added by hand.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    /** From the launcher to the login screen, then a tap on its Configurations link. */
    private fun openConfigurations(onLoginScreen: () -> Unit = {}): Pair<MainActivity, ConfigurationsFragment> {
        // Set on the application context before launch, so the network already reads as validated
        // when the activity first starts.
        validatedNetwork(AppRun.app)
        val controller = AppRun.launch()
        val activity = controller.get()
        // Repeated through the activity's context so a ConnectivityManager reached through either
        // context reports the validated network.
        validatedNetwork(activity)
        // Pausing and resuming brings the activity back with the validated network already in
        // place.
        controller.pause().resume()
        AppRun.waitFor { AppRun.shownFragment(activity) is LoginFragment }
        // The hook runs while the login screen shows and before the link is tapped; the first test
        // stops its server here so the app is offline before configurations open.
        onLoginScreen()
        SellerSteps.tap(activity.findViewById<View>(R.id.configurations_link))
        AppRun.waitFor { AppRun.shownFragment(activity) is ConfigurationsFragment }
        val fragment = AppRun.shownFragment(activity) as ConfigurationsFragment
        // LoadConfigurations fills the fields from the Configuration table.
        AppRun.waitFor { fragment.requireView().findViewById<EditText>(R.id.port_input).text.isNotEmpty() }
        return activity to fragment
    }

    /**
     * The cast throws ClassCastException when the newest dialog is not an AlertDialog, so this is
     * called only once an alert is up.
     */
    private fun latestAlert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** Types host and port, taps save and answers the password dialog with [password]. */
    private fun saveEndpoint(fragment: ConfigurationsFragment, host: String, port: Int, password: String): Dialog {
        fragment.requireView().findViewById<EditText>(R.id.host_input).setText(host)
        fragment.requireView().findViewById<EditText>(R.id.port_input).setText(port.toString())
        SellerSteps.tap(fragment.requireView().findViewById<View>(R.id.save_btn))
        // Taken as the newest dialog straight after the save tap, which relies on that tap showing
        // the password dialog at once.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.input_confirm_password).setText(password)
        SellerSteps.tap(dialog.findViewById<View>(R.id.btn_confirm_confirm_password))
        AppRun.waitFor { true }
        // The dialog is returned whether it closed or not; callers tell an accepted password
        // (closed) from a refused one (still showing).
        return dialog
    }

    /**
     * The table name is interpolated into the SQL, so only the fixed names these tests use belong
     * here; use closes the cursor.
     */
    private fun count(table: String): Int =
        AppRun.koin<AppDatabase>().openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use {
            // COUNT(*) always yields exactly one row, so moveToFirst succeeds and an empty table
            // gives 0.
            it.moveToFirst(); it.getInt(0)
        }

    @Test
    fun passwordUnlocksHostAndPortAndTheAppThenTalksToThatServer() {
        val first = AppRun.startServer()
        val (_, fragment) = openConfigurations {
            // Its server gone, the app's test-connection poll (every 15 s on the login screen) finds it offline.
            first.stop()
            // Waiting for the flag to drop makes the later return to online a change brought about
            // by the new endpoint.
            AppRun.waitFor { !ConnectionState.internetIsAvailable }
        }
        assertEquals(first.port().toString(), fragment.requireView().findViewById<EditText>(R.id.port_input).text.toString())

        // Port 0 lets the system pick a free port; the server goes into other so tearDown stops
        // it.
        val second = StubServer.start(0).also { other = it }
        val dialog = saveEndpoint(fragment, "http://127.0.0.1", second.port(), todaysPassword())
        // A closed dialog means the password was accepted.
        assertFalse(dialog.isShowing)
        // Both the in-memory port and the stored Configuration row must hold the new port; the
        // wait allows the save to finish after the dialog closes.
        AppRun.waitFor { AppRun.koin<GlobalValueUtils>().servicePort == second.port() }
        assertEquals(second.port(), runBlocking { AppRun.koin<AppDatabase>().configurationDao.getFirst() }.port)
        // The next poll (every 15 s while offline) goes to the server just set: the app is online again.
        AppRun.waitFor(45_000) { ConnectionState.internetIsAvailable }
    }

    @Test
    fun wrongPasswordKeepsTheDialogOpenAndSavesNothing() {
        val server = AppRun.startServer()
        val (_, fragment) = openConfigurations()
        // Integer.toHexString never gives leading zeros, so "0000" can never equal today's
        // password; port 1 would show up in the table if anything were saved.
        val dialog = saveEndpoint(fragment, "http://127.0.0.1", 1, "0000")
        assertTrue(dialog.isShowing)
        // The error text is matched exactly, in the app's Portuguese.
        assertEquals("Senha incorreta.", dialog.findViewById<TextInputLayout>(R.id.text_input_layout_password).error.toString())
        assertEquals(server.port(), runBlocking { AppRun.koin<AppDatabase>().configurationDao.getFirst() }.port)
    }

    @Test
    fun anEmptiedPortIsNotSavedAndTheScreenStays() {
        val server = AppRun.startServer()
        val (activity, fragment) = openConfigurations()
        // The field is emptied after loading and the password given next is correct, so only the
        // empty port can stop the save.
        fragment.requireView().findViewById<EditText>(R.id.port_input).setText("")
        SellerSteps.tap(fragment.requireView().findViewById<View>(R.id.save_btn))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.input_confirm_password).setText(todaysPassword())
        SellerSteps.tap(dialog.findViewById<View>(R.id.btn_confirm_confirm_password))
        AppRun.waitFor { true }
        // The screenshot path is printed so the result can be looked at by hand; it asserts
        // nothing.
        println("Picture: " + AppRun.picture(activity.window.decorView, "settings-empty-port.png"))
        assertTrue(AppRun.shownFragment(activity) is ConfigurationsFragment)
        assertEquals(server.port(), runBlocking { AppRun.koin<AppDatabase>().configurationDao.getFirst() }.port)
    }

    @Test
    fun clearDatabaseEmptiesTheTablesAndTheStoredLogin() {
        AppRun.startServer()
        val (activity, fragment) = openConfigurations()
        // commit writes synchronously, so the username is stored before the clear runs.
        activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", "vendedor@example.com").commit()
        // A row inserted straight through SQL gives AppParams exactly one row to clear.
        AppRun.koin<AppDatabase>().openHelper.writableDatabase.execSQL(
            "INSERT INTO AppParams (keyId, value, type) VALUES ('SYNC_HOST', 'http://127.0.0.1', 'S')")
        assertEquals(1, count("AppParams"))

        SellerSteps.tap(fragment.requireView().findViewById<View>(R.id.clear_db_btn))
        // The confirmation alert is awaited before its positive button is tapped.
        AppRun.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        SellerSteps.tap(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE))
        // The safe cast and null checks let the wait keep polling while the newest dialog is not
        // yet the success alert.
        AppRun.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text == "Dados apagados com sucesso." }
        SellerSteps.tap(latestAlert().getButton(DialogInterface.BUTTON_NEUTRAL))
        // clearedDb turning true marks the clear as done before the table and preferences are
        // checked.
        AppRun.waitFor { AppRun.koin<GlobalValueUtils>().clearedDb }
        assertEquals(0, count("AppParams"))
        // The whole login preferences file must be empty, not only the username key.
        assertTrue(activity.getSharedPreferences("login", Context.MODE_PRIVATE).all.isEmpty())
    }

    @Test
    fun updateFromAChannelListsVersionsDownloadsAndOpensTheInstaller() {
        val server = AppRun.startServer()
        // The update service is the HTTPS host fixed in the code; the test JVM resolves it here.
        server.startHttps(443)
        // The JDK reads these properties when it first builds its default SSLContext, so they are
        // set before the app is launched.
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString())
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        val (activity, fragment) = openConfigurations()

        // The first channel (Alfa) is selected when the list appears; its versions come from the server.
        val spinner = fragment.requireView().findViewById<AppCompatSpinner>(R.id.update_channel)
        assertEquals("Alfa", spinner.selectedItem)
        val versionField = fragment.requireView().findViewById<EditText>(R.id.available_versions)
        // The versions field fills only once the channel's version list has come from the server.
        AppRun.waitFor { versionField.text.toString() == "1.0.29.1" }

        SellerSteps.tap(fragment.requireView().findViewById<View>(R.id.application_update_btn_label))
        AppRun.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val installer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals("application/vnd.android.package-archive", installer.type)
        val apk = File(activity.getExternalFilesDir(null), "PrinoMex.apk")
        // ZipFile throws on a file that is not a complete zip, so opening it and finding entries
        // shows the download arrived whole.
        ZipFile(apk).use { assertTrue(it.size() > 0) }
    }
}
