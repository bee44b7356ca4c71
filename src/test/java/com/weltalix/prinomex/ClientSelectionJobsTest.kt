/*
 * Drives the seller's path from login, through company and client choice, to MenuActivity and back
 * out again, with each test against the server AppRun starts, optionally from a patched seed.
 * SellerSteps performs the screen steps: logging in, picking a company card, tapping a client row
 * and reaching the menu. AppRun.waitFor polls each condition until it holds, because the app does
 * its work asynchronously. State lives in process-wide objects such as LoggedUser, OrderInProgress
 * and the Koin-held GlobalValueUtils, so the assertions read those objects, the Room database and
 * Robolectric's shadows of dialogs and started activities.
 */
package com.weltalix.prinomex

import android.content.DialogInterface
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.framework.presentation.clientSelectionFragment.ClientSelectionFragment
import com.weltalix.prinomex.framework.presentation.clientSelectionLabelsDialog.ClientSelectionLabelsDialog
import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragment
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import com.weltalix.prinomex.framework.presentation.selectPaymentConditionDialog.SelectPaymentConditionDialog
import com.weltalix.prinomex.framework.presentation.syncLoadingDialog.SyncLoadingDialog
import com.weltalix.prinomex.framework.presentation.userDataFragment.UserDataFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Company selection, client selection and the way into (and out of) MenuActivity. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClientSelectionJobsTest {

    @After
    fun tearDown() {
        // Runs after every test, pass or fail, as JUnit's @After does. It closes the activities
        // SellerSteps recorded as opened, then stops AppRun, so the next test starts from nothing
        // this one left.
        SellerSteps.closeAll()
        AppRun.stop()
    }

    /**
     * A getter rather than a stored value, so each read goes to AppRun's current Koin graph and
     * never keeps an instance from an earlier test.
     */
    private val globalValueUtils get() = AppRun.koin<GlobalValueUtils>()

    @Test
    fun companySelectionRunsTheManualPartialSyncAndLeadsToTheSubsidiarysClients() {
        AppRun.startServer()
        val activity = SellerSteps.openLogin().get()
        SellerSteps.logIn(activity)
        // This is lastPartialSync as the login's own sync left it, read from the first GlobalValue
        // row. The !! fails the test if login stored no row.
        val before = runBlocking { AppRun.koin<AppDatabase>().globalValueDao.getFirst()!!.lastPartialSync }
        // Counts the sync dialogs the login already showed, so the check below can demand exactly
        // one more from the manual sync.
        val syncDialogs = ShadowDialog.getShownDialogs().count { it is SyncLoadingDialog }
        // Waits over a second before syncing so the new lastPartialSync can differ from the value
        // read above even at whole-second precision. The wait below ends only on a change.
        Thread.sleep(1100)

        // Fires the toolbar's partial sync item as a tap would. The second argument is the flags
        // value, zero for none.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.perform_partial_sync, 0)
        // The stored timestamp changing marks the end of the manual sync.
        AppRun.waitFor { runBlocking { AppRun.koin<AppDatabase>().globalValueDao.getFirst()!!.lastPartialSync } != before }
        // Exactly one more SyncLoadingDialog means the manual sync showed its own loading dialog
        // once.
        assertEquals(syncDialogs + 1, ShadowDialog.getShownDialogs().count { it is SyncLoadingDialog })

        // Dag: the clients whose seller entry is this seller's code in subsidiary 02.
        val clients = SellerSteps.pickCompany(activity, R.id.dag_card)
        // Picking the card stores the subsidiary in the global values, and safeSubsidiaryId reads
        // it back.
        assertEquals("02", globalValueUtils.safeSubsidiaryId)
        // Sorted so the check ignores the order the list happens to use.
        assertEquals(listOf("C00001", "C00002", "C00003", "C00005"), SellerSteps.shownClients(clients).sorted())
        // With the unpatched seed, subsidiary 02 lets the logged user sell.
        assertTrue(LoggedUser.sellingEnabled)
    }

    @Test
    fun aSubsidiaryNotEnabledForSellingStillListsItsClientsWithSellingOff() {
        // The seed is patched before the server starts: the first seller's second filial gets
        // habilitadoVenda false. The assertions expect the merchant card to pick that subsidiary,
        // 04.
        SellerSteps.startServerWithSeed { seed ->
            seed.getAsJsonArray("vendedores")[0].asJsonObject.getAsJsonArray("filiais")[1].asJsonObject.addProperty("habilitadoVenda", false)
        }
        val activity = SellerSteps.openLogin().get()
        SellerSteps.logIn(activity)
        val clients = SellerSteps.pickCompany(activity, R.id.merchant_card)
        assertEquals("04", globalValueUtils.safeSubsidiaryId)
        assertEquals(listOf("C00001", "C00003", "C00004"), SellerSteps.shownClients(clients).sorted())
        // The clients still list, but selling is off for the logged user in this subsidiary.
        assertFalse(LoggedUser.sellingEnabled)
    }

    @Test
    fun recommendedVersionAboveTheAppsShowsTheUpdateAlert() {
        // Sets the server's VERSAO_RECOMENDADA parameter to 1.0.29.0. The test relies on that
        // being above the app's own version, so an alert follows login.
        SellerSteps.startServerWithSeed { seed ->
            seed.getAsJsonArray("parametro").map { it.asJsonObject }.first { it.get("chave").asString == "VERSAO_RECOMENDADA" }.addProperty("valor", "1.0.29.0")
        }
        val activity = SellerSteps.openLogin().get()
        SellerSteps.logIn(activity)
        // The test's only check is this wait for a dialog carrying the not-recommended-version
        // message.
        SellerSteps.waitForDialog(activity.getString(R.string.not_is_recommended_version_message))
    }

    @Test
    fun clientListSearchesByNameAndCodeAndShowsTheLabels() {
        AppRun.startServer()
        val activity = SellerSteps.openLogin().get()
        SellerSteps.logIn(activity)
        val fragment = SellerSteps.pickCompany(activity)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)

        // The action view is expanded first so the SearchView is live. setQuery with true submits
        // the query as a search.
        val search = toolbar.menu.findItem(R.id.search).also { it.expandActionView() }.actionView as SearchView
        // A name search: of the listed clients, only C00002 matches CENTRAL.
        search.setQuery("CENTRAL", true)
        AppRun.waitFor { SellerSteps.shownClients(fragment) == listOf("C00002") }
        // A search by client code.
        search.setQuery("C00003", true)
        AppRun.waitFor { SellerSteps.shownClients(fragment) == listOf("C00003") }
        // Clearing without submitting still brings back all four clients, so the list follows text
        // changes and not only submits.
        search.setQuery("", false)
        AppRun.waitFor { SellerSteps.shownClients(fragment).size == 4 }

        // Opens the labels dialog from the toolbar. It is a child fragment of the client selection
        // fragment and counts only once its dialog is showing.
        toolbar.menu.performIdentifierAction(R.id.labels, 0)
        AppRun.waitFor { fragment.childFragmentManager.fragments.any { it is ClientSelectionLabelsDialog && it.dialog?.isShowing == true } }
    }

    @Test
    fun clientIsFoundByANameWithDigitsNotInItsCodeOrCnpj() {
        // Gives C00002 the nomeFantasia CENTRAL 24 HORAS. Its digits appear in neither its code
        // nor its CNPJ, so a match on CENTRAL 24 can only come from the name.
        SellerSteps.startServerWithSeed { seed ->
            seed.getAsJsonArray("cliente").map { it.asJsonObject }.first { it.get("cliente").asString == "C00002" }.addProperty("nomeFantasia", "CENTRAL 24 HORAS")
        }
        val activity = SellerSteps.openLogin().get()
        SellerSteps.logIn(activity)
        val fragment = SellerSteps.pickCompany(activity)
        val search = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search).also { it.expandActionView() }.actionView as SearchView
        // The query mixes letters and digits, and the list must still narrow to C00002 by name
        // alone.
        search.setQuery("CENTRAL 24", true)
        AppRun.waitFor { SellerSteps.shownClients(fragment) == listOf("C00002") }
        // Prints what AppRun.picture returns for a snapshot of the screen. It asserts nothing.
        println("Picture: " + AppRun.picture(activity.window.decorView, "client-search-digits.png"))
    }

    @Test
    fun aBlockedClientIsAnnouncedBeforeTheMenuOpens() {
        AppRun.startServer()
        val activity = SellerSteps.openLogin().get()
        SellerSteps.logIn(activity)
        val fragment = SellerSteps.pickCompany(activity)
        // Tapping C00005 must not start the menu before its alerts are handled.
        SellerSteps.tapClientRow(fragment, "C00005")
        // A client outside its visiting day asks first; then the blocked alert.
        val outside = activity.getString(R.string.confirm_client_outside_interval_msg)
        val blocked = activity.getString(R.string.client_blocked_alert_msg)
        // Each poll answers the outside-interval question with its positive button if that
        // question is open, then looks for the blocked alert. This covers the question arriving
        // late or not at all.
        AppRun.waitFor {
            val texts = SellerSteps.dialogTexts()
            if (texts.any { it.contains(outside) }) SellerSteps.clickDialogButton(SellerSteps.openDialog()!!, DialogInterface.BUTTON_POSITIVE)
            texts.any { it.contains(blocked) }
        }
        // No activity has started yet: the blocked alert stands between the client and the menu.
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult())
        // The neutral button closes the alert and lets the flow go on to the menu.
        SellerSteps.clickDialogButton(SellerSteps.openDialog()!!, DialogInterface.BUTTON_NEUTRAL)
        AppRun.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The client context is set even though the client is blocked.
        assertEquals("C00005", globalValueUtils.client!!.clientId)
    }

    @Test
    fun choosingAClientOpensTheMenuWithItsContextAndAsksThePaymentCondition() {
        // reachMenu walks through login, company and client C00003, and returns the menu's
        // controller.
        val menu = SellerSteps.reachMenu("C00003").get()
        assertEquals("C00003", globalValueUtils.client!!.clientId)
        // The payment condition dialog opens by itself once the menu starts.
        AppRun.waitFor { ShadowDialog.getShownDialogs().any { it is SelectPaymentConditionDialog && it.isShowing } }
        val dialog = ShadowDialog.getShownDialogs().first { it is SelectPaymentConditionDialog }
        val conditions = dialog.findViewById<RecyclerView>(R.id.payment_condition_list)
        // Row 0 exists only after the list is laid out, so the test polls for it.
        AppRun.waitFor { conditions.findViewHolderForAdapterPosition(0) != null }
        val chosen = conditions.findViewHolderForAdapterPosition(0)!!.itemView
        println("Payment conditions: " + AppRun.texts(conditions).joinToString(" | "))
        // Picks the first condition.
        SellerSteps.tap(chosen)
        AppRun.waitFor { !dialog.isShowing }
        // The test waits until the tapped row shows the description stored on the order in
        // progress. This ties the pick to the order.
        AppRun.waitFor { AppRun.texts(chosen).any { it.contains(OrderInProgress.selectedOrder!!.paymentConditionDescription) } }
        // C00003 has a restricted mix in the seed; the price table type is the server's TIPO_TABELA_PRECO.
        assertTrue(globalValueUtils.thisClientHasRestrictedMix)
        // MINIMO is the seed's TIPO_TABELA_PRECO value.
        assertEquals("MINIMO", globalValueUtils.typePriceTable)
        // A new open order for that client is the one in progress.
        assertEquals("C00003", OrderInProgress.selectedOrder!!.clientId)
        println("Menu: " + AppRun.texts(menu.window.decorView).joinToString(" | "))
    }

    @Test
    fun logOutFromTheMoreTabReturnsToTheLoginScreen() {
        val menu = SellerSteps.reachMenu().get()
        // Closes the payment condition dialog and any other open dialog so the bottom navigation
        // can be tapped.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
        // The userDataFragment tab holds the exit item.
        SellerSteps.tap(menu.findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).findViewById(R.id.userDataFragment))
        AppRun.waitFor { AppRun.shownFragment(menu) is UserDataFragment }
        SellerSteps.tap(AppRun.shownFragment(menu)!!.requireView().findViewById(R.id.exit_menu_item))
        var intent: android.content.Intent? = null
        // The lambda stores the started intent in the outer var, because the wait returns only its
        // condition. nextStartedActivity takes the intent off Robolectric's queue, so it is read
        // once.
        AppRun.waitFor { intent = shadowOf(menu).nextStartedActivity; intent != null }
        assertEquals(MainActivity::class.java.name, intent!!.component!!.className)
        // Logging out finishes the menu and clears the logged user.
        assertTrue(menu.isFinishing)
        assertEquals(null, LoggedUser.currentlyLoggedUser)
        // Robolectric does not start the next activity from an intent by itself. The test builds
        // MainActivity from the captured intent and adds it to SellerSteps.opened so tearDown
        // closes it.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { SellerSteps.opened += it }.get()
        AppRun.waitFor { AppRun.shownFragment(main) is LoginFragment }
        assertNotEquals(null, main)
    }
}
