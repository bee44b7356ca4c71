/*
 * Lets a logged-in seller pick one of two company cards and run a manual partial sync. Tapping a
 * card asks the presenter to select that company, and when that job completes the fragment
 * navigates to client selection with the subsidiary id. The sync menu item starts a lazy IO
 * coroutine that sends pending orders, stops the automatic partial sync, shows a loading dialog,
 * runs the partial sync and closes the dialog. While it runs, event-bus messages update the
 * dialog's text and progress. When the job ends, the fragment refreshes the last-sync dates from
 * the global value repository and reports any failure.
 */
package com.weltalix.prinomex.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.card.MaterialCardView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.Companies
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.DownloadProgressUpdateEvent
import com.weltalix.prinomex.events.FullSyncTableSavingFinishedEvent
import com.weltalix.prinomex.events.SyncDataRetrievingSuccessEvent
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SubsidiaryIdNotFoundException
import com.weltalix.prinomex.extensions.getUserIdSharedPreferences
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.extensions.runOnUiThread
import com.weltalix.prinomex.extensions.saveNewUserIdInSharedPreferencesAndResetVisualizationModeInSharedPreferences
import com.weltalix.prinomex.extensions.toWeakReference
import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.presenter.CompanySelectionFragmentPresenter
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.utils.OnDismissSyncDialogListener
import com.weltalix.prinomex.utils.SafeCrashlytics
import com.weltalix.prinomex.view.activity.MainActivity
import com.weltalix.prinomex.view.dialog.SyncLoadingDialog
import java.lang.ref.WeakReference
import java.net.SocketException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class CompanySelectionFragment : BaseFragment(), View.OnClickListener {

    /**
     * getOrCreateScope returns the open scope with this id if one exists, so instances reuse it
     * until onDestroy closes it; after that, the next instance gets a fresh scope and presenter.
     */
    private val scopeForCompanySelectionFragment =
        getKoin().getOrCreateScope(
            "CompanySelectionFragment",
            named("CompanySelectionFragment")
        )

    /**
     * Resolved when the fragment is constructed, so the named scope must already define the
     * presenter by then.
     */
    private val presenter: CompanySelectionFragmentPresenter =
        scopeForCompanySelectionFragment.get<CompanySelectionFragmentPresenter>()

    private var syncDialog: SyncLoadingDialog? = null

    /**
     * Assigned only in startSync; stopSync checks isInitialized because the dialog can be
     * dismissed before any sync was started.
     */
    private lateinit var syncJob: Job

    private val globalValueRepository by inject<GlobalValueRepository>()

    /**
     * Shared by both card clicks; it never inspects the throwable, so it attempts navigation
     * whether selection failed or not. It relaunches on Main because invokeOnCompletion may call
     * it on whatever thread finished the job.
     */
    private val selectCompanyCompletion: (Throwable?) -> Unit = {
        lifecycleScope.launch(
            Dispatchers.Main + CoroutineExceptionHandlers.getDefaultHandler(
                context.toWeakReference()
            )
        ) {
            // Throwing here hands the exception to the default handler built from the weak context
            // reference, and navigation is skipped.
            if (globalValueUtils.safeSubsidiaryId.isNullOrEmptyOrBlank()) {
                throw SubsidiaryIdNotFoundException()
            }
            try {
                val direction =
                    CompanySelectionFragmentDirections.actionCompanySelectionFragmentToClientSelectionFragment(
                        globalValueUtils.safeSubsidiaryId
                    )
                // navigate throws if the current destination has no such action, for example after
                // a quick second tap has already navigated; that case is caught and only printed.
                findNavController().navigate(direction)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Suppress("NestedBlockDepth")
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        // Events not matched here are handled only by the superclass call above.
        when (event) {
            is SyncDataRetrievingSuccessEvent -> {
                activity?.runOnUiThread {
                    // Once the sync data has been retrieved, the dialog stops offering cancel for
                    // the rest of the run.
                    syncDialog?.hideCancelBtn()
                }
            }
            is SyncTableStartedEvent -> {
                handleSyncTableEvents(event.tableName, event)
            }
            is SyncTableFinishedEvent -> {
                handleSyncTableEvents(event.tableName, event)
            }
            is DownloadProgressUpdateEvent -> {
                runOnUiThread {
                    syncDialog?.updateProgressInfo(event.downloadProgress)
                }
            }
            is FullSyncTableSavingFinishedEvent -> {
                setDataSync()
            }
        }
    }

    /**
     * Both started and finished table events pass the table name with the event itself, so the
     * dialog can tell the two apart for the same table.
     */
    private fun handleSyncTableEvents(message: String, event: BaseEvent) {
        activity?.runOnUiThread {
            syncDialog?.setLoadingMessage(SyncLoadingDialog.LoadingMessage(message, event))
        }
    }

    /**
     * The dialog is built once per fragment; if there is no activity, syncDialog stays null and
     * every later show, update or dismiss is a no-op. On dismissal, a user cancel stops the sync,
     * and the progress bar is hidden in every case.
     */
    private fun createSyncDialog() {
        if (syncDialog == null) {
            val activityRef = WeakReference(activity)
            val activity = activityRef.get()
            syncDialog = activity?.let {
                SyncLoadingDialog(object : OnDismissSyncDialogListener() {
                    override fun dismissed(vararg args: Any) {
                        if (syncDialog?.canceled == true) {
                            println("CompanySelectionFragment - dismissed -> sync.cancel()")
                            stopSync()
                        }
                        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                            View.GONE
                    }
                })
            }
        }
    }

    /**
     * The job is lazy, so it runs only at start(). invokeOnCompletion is attached afterwards, and
     * if the job has already finished by then the handler runs immediately, so onSyncCompletion
     * still fires.
     */
    private fun startSync() {
        syncJob = sync()
        syncJob.start()
        syncJob.invokeOnCompletion { onSyncCompletion(it) }
    }

    /**
     * The steps run in order inside one coroutine, so the dialog closes only after
     * startPartialSyncAsync returns. An uncaught exception goes to exceptionHandler and also
     * reaches onSyncCompletion as the job's throwable.
     */
    private fun sync(): Job {
        return lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler,
            start = CoroutineStart.LAZY
        ) {

            // sendOrders catches its own errors, so a failed order upload does not stop the sync.
            sendOrders()
            presenter.stopAutoPartialSyncService()
            showSyncDialog()
            presenter.startPartialSyncAsync()

            closeSyncDialog()
        }
    }

    private fun showSyncDialog() {
        activity?.let { activity ->
            activity.runOnUiThread {
                // Showing a DialogFragment after state is saved throws IllegalStateException,
                // hence the resumed and isStateSaved checks; isAdded prevents showing it twice.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    syncDialog?.let { dialog ->
                        if (!dialog.isAdded && !this.isStateSaved) {
                            try {
                                syncDialog?.show(
                                    childFragmentManager,
                                    SyncLoadingDialog::class.java.simpleName
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun closeSyncDialog() {
        // Dismissal happens only while App reports a running activity and the activity is at least
        // RESUMED; otherwise the dialog is left open.
        if (App.isActivityRunning()) {
            this@CompanySelectionFragment.activity?.let { syncDialogActivity ->
                activity?.runOnUiThread {
                    if (syncDialogActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        try {
                            syncDialog?.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * A null throwable means success. The imported CancellationException is the same type
     * kotlinx.coroutines uses, so a user cancel through stopSync shows nothing. A SocketException
     * shows a connection message, and any other error offers a retry that calls startSync again.
     */
    private fun onSyncCompletion(throwable: Throwable?) {
        closeSyncDialog()

        println(
            "PartialSyncUtils: CompanySelectionFragment - sync() - " +
                if (throwable != null) "IsCancelling" else "Finish"
        )

        // The sync dates are refreshed whether the run succeeded, failed or was cancelled.
        setDataSync()

        if (throwable != null && throwable !is CancellationException) {
            if (throwable is SocketException) {
                activity?.runOnUiThread {
                    viewUtils.showMessage(
                        R.string.company_selection_finish_sync_connection
                    )
                }
            } else {
                activity?.runOnUiThread {
                    viewUtils.confirmDialog(
                        R.string.generic_error_title,
                        R.string.company_selection_error_sync,
                        DialogInterface.OnClickListener { _, _ -> startSync() },
                        DialogInterface.OnClickListener { _, _ -> }
                    )
                }
            }
        }
    }

    private fun stopSync() {
        if (::syncJob.isInitialized) {
            println("PartialSyncUtils: CompanySelectionFragment - stopSync()")
            // Cancelling with a CancellationException makes onSyncCompletion treat the result as a
            // cancel rather than an error; the presenter is told to stop in either case.
            syncJob.cancel(CancellationException())
        }
        presenter.stopPartialSync()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null container returns no view, and then onViewCreated is not called.
        container?.let { parent ->
            return LayoutInflater.from(parent.context).inflate(
                R.layout.company_selection_fragment_layout,
                container,
                false
            )
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))

        requireView().findViewById<MaterialCardView>(R.id.dag_card).setOnClickListener(this)
        requireView().findViewById<MaterialCardView>(R.id.merchant_card).setOnClickListener(this)

        setSellerInfo()

        requireView().findViewById<AppCompatTextView>(R.id.version_number)?.let {
            it.text = "1.0.0-rc26.9"
        }

        // The stored user id is checked before the dialog is created, on every view creation.
        checkThisUserIdIsChanged()
        createSyncDialog()
    }

    override fun onResume() {
        super.onResume()
        // The dates are reloaded on each resume, so they reflect syncs run elsewhere.
        setDataSync()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.company_selection_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The listener is re-attached each time the menu is prepared; returning true consumes the
        // click.
        menu.findItem(R.id.perform_partial_sync).setOnMenuItemClickListener {
            onSyncClick()
            true
        }
    }

    private fun onSyncClick() {
        startSync()
    }

    private suspend fun sendOrders() {
        try {
            if (presenter.userHasPendingOrders())
                presenter.syncPendingOrdersAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
        }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback {
        return object : OnBackPressedCallback(true) {
            /**
             * On confirm, rememberPassword in the "login" preferences is cleared, then the back
             * stack is popped to syncFragment, keeping that destination. popBackStack returns
             * false when syncFragment is not on the stack; then the user stays here, sees a
             * message, and LoggedUser is not cleared.
             */
            override fun handleOnBackPressed() {
                viewUtils.showConfirmation(
                    R.string.logout_confirmation_msg,
                    R.string.generic_alert_title,
                    DialogInterface.OnClickListener { _, _ ->
                        activity?.let {
                            val sharedPreferences = it.getSharedPreferences("login", Context.MODE_PRIVATE)
                            sharedPreferences?.edit()?.putBoolean("rememberPassword", false)?.apply()
                        }

                        try {
                            if (findNavController().popBackStack(R.id.syncFragment, false)) {
                                LoggedUser.clearAll()
                            } else {
                                viewUtils.showMessage(R.string.redirect_from_company_to_login)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    },
                    DialogInterface.OnClickListener { _, _ -> }
                )
            }
        }
    }

    override fun onDestroy() {
        // The closed check avoids closing a scope twice; closing it releases the presenter
        // resolved from it.
        if (scopeForCompanySelectionFragment.closed.not())
            scopeForCompanySelectionFragment.close()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        // Each click looks the cards up again and compares by reference to decide which company
        // code to send.
        if (v == requireView().findViewById<MaterialCardView>(R.id.dag_card)) {
            presenter
                .selectCompany(Companies.DAG.cod)
                .invokeOnCompletion(selectCompanyCompletion)
        } else if (v == requireView().findViewById<MaterialCardView>(R.id.merchant_card)) {
            presenter
                .selectCompany(Companies.MERCHANT.cod)
                .invokeOnCompletion(selectCompanyCompletion)
        }
    }

    private fun checkThisUserIdIsChanged() {
        val sharedPreferences = activity?.getUserIdSharedPreferences()
        val userIdLastUserLogged = LoggedUser.currentlyLoggedUser?.userId
        // The saved id and the current user's id are compared as nullable values, so a null on
        // only one side also counts as a change; the elvis to Unit turns a missing activity into a
        // no-op.
        if (sharedPreferences != userIdLastUserLogged) {
            activity?.saveNewUserIdInSharedPreferencesAndResetVisualizationModeInSharedPreferences()
                ?: Unit
        }
    }

    private fun setDataSync() {
        // The repository read runs on IO, and the labels are set on the UI thread. view is
        // accessed nullably because it may be destroyed by the time the read returns.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            val firstAsync = globalValueRepository.getFirstAsync()
            activity?.runOnUiThread {
                view?.findViewById<AppCompatTextView>(R.id.last_full_sync_date)?.text =
                    firstAsync.lastFullSync
                view?.findViewById<AppCompatTextView>(R.id.last_partial_sync_date)?.text =
                    firstAsync.lastPartialSync
            }
        }
    }

    private fun setSellerInfo() {
        val loggedUser = LoggedUser.currentlyLoggedUser
        // Both fields may be null when no user is logged in, so each one is passed through
        // nonNullable before formatting.
        requireView().findViewById<AppCompatTextView>(R.id.seller_info)?.let { tvSellerInfo ->
            tvSellerInfo.text = getString(
                R.string.company_selection_seller_info,
                nonNullable(loggedUser?.userId),
                nonNullable(loggedUser?.name)
            )
        }
    }
}
