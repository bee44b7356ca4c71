package com.weltalix.prinomex

import android.content.DialogInterface
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.framework.presentation.companySelectionFragment.CompanySelectionFragment
import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragment
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import com.weltalix.prinomex.framework.presentation.syncLoadingDialog.SyncLoadingDialog
import com.weltalix.prinomex.utils.extensions.asMD5
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Logging in: online with the first full sync, the refusals, and offline with the server stopped. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginJobsTest {

    @After
    fun tearDown() {
        SellerSteps.closeAll()
        AppRun.stop()
    }

    private val db get() = AppRun.koin<AppDatabase>()

    @Test
    fun sellerLogsInOnlineAndFirstFullSyncFillsTheDatabase() {
        AppRun.startServer()
        val activity = SellerSteps.openLogin().get()
        SellerSteps.logIn(activity)

        // The sync ran under its progress dialog, and the database holds the seller and the seed's data.
        assertTrue(ShadowDialog.getShownDialogs().any { it is SyncLoadingDialog })
        runBlocking {
            val user = db.userDao.getFirst()!!
            assertEquals(SellerSteps.SELLER, user.username)
            assertEquals(SellerSteps.PASSWORD.asMD5(), user.password)
            // The seller's clients: the five the seed serves through this seller's codes.
            assertEquals(5, db.clientDao.getAll().size)
            assertTrue(db.globalValueDao.getFirst()!!.fullSyncDone)
        }
        val screen = AppRun.texts(activity.window.decorView)
        println("Company selection: " + screen.joinToString(" | "))
        assertTrue(screen.any { it.contains("JOAO DA SILVA REPRESENTACOES") })
    }

    @Test
    fun emptyFieldWrongPasswordAndBlockedSellerGetTheirMessages() {
        AppRun.startServer()
        val activity = SellerSteps.openLogin().get()
        val view = AppRun.shownFragment(activity)!!.requireView()

        // Empty login: the field says it is obligatory and nothing is sent.
        SellerSteps.typeAndLogin(activity, "", SellerSteps.PASSWORD)
        AppRun.waitFor { view.findViewById<View>(R.id.login_button).isEnabled }
        assertEquals(activity.getString(R.string.obligatory_field_msg), view.findViewById<TextInputLayout>(R.id.textInputLayoutUsername).error)
        assertTrue(AppRun.shownFragment(activity) is LoginFragment)

        SellerSteps.typeAndLogin(activity, SellerSteps.SELLER, "wrong")
        val refused = SellerSteps.waitForDialog(activity.getString(R.string.access_denied_exception_msg))
        SellerSteps.answer(refused)

        SellerSteps.typeAndLogin(activity, "bloqueado@example.com", SellerSteps.PASSWORD)
        SellerSteps.waitForDialog(activity.getString(R.string.blocked_user_error_403))
        assertTrue(AppRun.shownFragment(activity) is LoginFragment)
        assertEquals(null, LoggedUser.currentlyLoggedUser)
    }

    /** The seller logs in once on line, logs out, and the server then stops: the login screen is shown. */
    private fun loggedOutWithTheServerStopped(): MainActivity {
        val server = AppRun.startServer()
        val activity = SellerSteps.openLogin().get()
        SellerSteps.logIn(activity)
        // Back on the company selection asks to log out; yes returns to the login screen.
        activity.onBackPressedDispatcher.onBackPressed()
        SellerSteps.clickDialogButton(SellerSteps.waitForDialog(activity.getString(R.string.logout_confirmation_msg)), DialogInterface.BUTTON_POSITIVE)
        AppRun.waitFor { AppRun.shownFragment(activity) is LoginFragment }
        server.stop()
        AppRun.server = null
        return activity
    }

    @Test
    fun withTheServerStoppedTheStoredSellerLogsInOfflineAndAnUnknownOneIsRefused() {
        val activity = loggedOutWithTheServerStopped()
        // The password field shows dots, not the password.
        assertTrue(activity.findViewById<EditText>(R.id.password).transformationMethod is PasswordTransformationMethod)

        // Refused as the offline check gives it: a dialog when the call fails, a toast when the app already knows it is offline.
        SellerSteps.typeAndLogin(activity, "outro@example.com", SellerSteps.PASSWORD)
        SellerSteps.waitForMessage(activity.getString(R.string.access_denied_exception_msg))
        assertTrue(AppRun.shownFragment(activity) is LoginFragment)

        SellerSteps.logIn(activity)
        assertTrue(AppRun.shownFragment(activity) is CompanySelectionFragment)
        assertEquals(SellerSteps.SELLER, LoggedUser.currentlyLoggedUser!!.username)
        assertFalse(LoggedUser.currentlyLoggedUser!!.userId.isEmpty())
    }

    @Test
    fun withTheServerStoppedTheStoredSellerTypedWithACapitalLogsInOffline() {
        val activity = loggedOutWithTheServerStopped()

        // A phone's keyboard starts the name with a capital.
        SellerSteps.logIn(activity, "Vendedor@example.com")
        println("Picture: " + AppRun.picture(activity.window.decorView, "login-offline-capital.png"))
        assertEquals(SellerSteps.SELLER, LoggedUser.currentlyLoggedUser!!.username)
    }
}
