/*
 * Checks the app's network behaviour from MainActivity's launch: the certificate fetched over
 * HTTPS and stored through jslCertificateDao, the connection poll's Online/Offline label, the
 * effect of the connectivity broadcast on ConnectionState, and the menu's offline notice.
 * Robolectric reports no validated network by default, so validatedNetwork sets one for the
 * application and again for the launched activity. The activity is then paused and resumed. Tests
 * that stop the server start a new one on the same port and keep it in restarted, which tearDown
 * stops before closing activities and AppRun.
 */
package com.weltalix.prinomex

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragment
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
import org.robolectric.android.controller.ActivityController
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.X509Certificate

/**
 * Certificate exchange and connectivity, from the launcher against the stand-in server (the
 * Crashlytics report of a failure is checked in SyncJobsTest).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectivityJobsTest {

    /**
     * Held in a field so tearDown stops it even when the test fails midway.
     */
    private var restarted: StubServer? = null

    @After
    fun tearDown() {
        // Null-safe, since most tests never restart the server.
        restarted?.stop()
        SellerSteps.closeAll()
        AppRun.stop()
    }

    /** The device's network as Android reports a working one: validated internet (Robolectric's default is not). */
    private fun validatedNetwork(context: Context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Attaches the capabilities to the active network, so checks against that network see
        // internet that is reachable and validated.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    private fun launchToLogin(): ActivityController<MainActivity> {
        validatedNetwork(AppRun.app)
        val controller = AppRun.launch()
        // Set again through the activity's context. The pause and resume that follow let onResume
        // run with the validated network in place.
        validatedNetwork(controller.get())
        controller.pause().resume()
        // Returns only once the login screen is showing.
        AppRun.waitFor { AppRun.shownFragment(controller.get()) is LoginFragment }
        return controller
    }

    @Test
    fun startExchangesTheCertificateIntoTheJslCertificateTable() {
        val server = AppRun.startServer()
        // The certificate manager's host is fixed in the code as https://api.example; the test
        // JVM's hosts file (pom.xml argLine) sends it here, to the server's HTTPS listener.
        server.startHttps(443)
        // The JVM-wide trust store now holds the server's certificate. Its password must match the
        // one used when the store is loaded below.
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString())
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        launchToLogin()

        val dao = AppRun.koin<AppDatabase>().jslCertificateDao
        // Polls the DAO until the exchange has stored a row.
        AppRun.waitFor { runBlocking { dao.get() } != null }
        val stored = runBlocking { dao.get() }!!
        // Loads the same PKCS12 store the server uses, so the expected value is computed without
        // the app.
        val trustStore = KeyStore.getInstance("PKCS12").apply {
            server.trustStore().toFile().inputStream().use { load(it, "changeit".toCharArray()) }
        }
        val der = (trustStore.getCertificate("stub-server") as X509Certificate).encoded
        // Expected hash: SHA-256 of the certificate's DER bytes as lowercase hex, two characters
        // per byte, so 32 bytes give 64 characters.
        val hash = MessageDigest.getInstance("SHA-256").digest(der).joinToString("") { "%02x".format(it) }
        assertEquals(hash, stored.hash)
        // The blob is kept as PEM text, not raw DER.
        assertTrue(stored.blob.startsWith("-----BEGIN CERTIFICATE-----"))
    }

    @Test
    fun connectionPollShowsOnlineThenOfflineWhenTheServerStopsAndOnlineWhenItReturns() {
        val server = AppRun.startServer()
        // The port is kept so the server can come back at the address the app polls.
        val port = server.port()
        val activity = launchToLogin().get()
        val status = activity.findViewById<TextView>(R.id.connection_status)

        // BaseActivity.onResume starts the fv_testarconexao poll (every 15 s on the login screen).
        AppRun.waitFor { ConnectionState.internetIsAvailable && status.text == "Online" }

        // With the server gone the next poll fails. 45 s covers three of the 15 s intervals.
        server.stop()
        AppRun.waitFor(45_000) { !ConnectionState.internetIsAvailable && status.text == "Offline" }

        // Restarted on the same port, so the poll reaches it unchanged.
        restarted = StubServer.start(port)
        AppRun.waitFor(45_000) { ConnectionState.internetIsAvailable && status.text == "Online" }
    }

    @Test
    fun connectivityBroadcastSetsTheOnlineFlag() {
        AppRun.startServer()
        val activity = launchToLogin().get()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The network the capabilities are swapped on below.
        val network = cm.activeNetwork
        // The poll's first answer comes in before the broadcasts.
        AppRun.waitFor { activity.findViewById<TextView>(R.id.connection_status).text == "Online" }

        // MainActivityPresenter registered ConnectivityReceiver for CONNECTIVITY_ACTION.
        shadowOf(cm).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        // Empty capabilities mean no internet. The broadcast makes the receiver re-read them and
        // clear the flag.
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppRun.waitFor { !ConnectionState.internetIsAvailable }

        // A validated network again, and the second broadcast sets the flag back.
        validatedNetwork(activity)
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppRun.waitFor { ConnectionState.internetIsAvailable }
        // The connectivity change leaves the activity running.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun menuTellsWhenTheAppIsOffline() {
        val menu = SellerSteps.reachMenu().get()
        val info = menu.findViewById<TextView>(R.id.connection_state_info)
        // The offline notice stays hidden while the server answers.
        assertFalse(SellerSteps.onScreen(info))
        // The port is read before stopping so the same address can be served again later.
        val port = AppRun.server!!.port()
        AppRun.server!!.stop()
        // The menu's poll (every 75 s while online) finds the server gone.
        AppRun.waitFor(90_000) { SellerSteps.onScreen(info) }
        // The notice shows the connection_offline string.
        assertEquals(menu.getString(R.string.connection_offline), info.text.toString())
        restarted = StubServer.start(port)
        // Once the server is back, the notice hides again.
        AppRun.waitFor(45_000) { !SellerSteps.onScreen(info) }
    }
}
