/*
 * Runs a screen where the user picks one of two companies and can start a partial data sync from
 * the menu. A Koin scope supplies the presenter when the fragment is constructed, and onDestroy
 * closes that scope. onViewCreated wires the two cards, fills the data binding from the presenter
 * and checks the stored user id, and onResume fills the binding again. A sync runs as a lazy job
 * on lifecycleScope: it sends pending orders, shows the loading dialog, runs the presenter's
 * partial sync and closes the dialog. Meanwhile sync events arriving in onMessageEvent update that
 * dialog on the main thread, and the job's completion handler reports the result.
 */
package com.weltalix.prinomex.framework.presentation.companySelectionFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.ConnectivityChangeEvent
import com.weltalix.prinomex.business.events.DownloadProgressUpdateEvent
import com.weltalix.prinomex.business.events.SyncDataRetrievingSuccessEvent
import com.weltalix.prinomex.business.events.SyncTableFinishedEvent
import com.weltalix.prinomex.business.events.SyncTableSavingFinishedEvent
import com.weltalix.prinomex.business.events.SyncTableStartedEvent
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import com.weltalix.prinomex.databinding.CompanySelectionFragmentLayoutBinding
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.extensions.getUserIdSharedPreferences
import com.weltalix.prinomex.framework.extensions.saveNewUserIdInSharedPreferencesAndResetVisualizationModeInSharedPreferences
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import com.weltalix.prinomex.framework.presentation.syncLoadingDialog.SyncLoadingDialog
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.utils.ConnectionState
import java.net.SocketException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class CompanySelectionFragment : BaseFragment(), View.OnClickListener {

    internal lateinit var binding: CompanySelectionFragmentLayoutBinding
    internal val presenter: CompanySelectionFragmentPresenter
    internal var hasShowAlertToRecommendedVersion = false
    internal var syncDialog: SyncLoadingDialog? = null
    /**
     * Only createNewSync assigns this, so it holds the latest sync job; stopSync checks
     * isInitialized because the menu may never have started a sync.
     */
    private lateinit var syncJob: Job
    /**
     * The scope id is fixed, so Koin returns an already open scope with this id instead of
     * creating a new one; onDestroy closes it.
     */
    private val scopeForCompanySelectionFragment = getKoin().getOrCreateScope("CompanySelectionFragment", named("CompanySelectionFragment"))

    /**
     * Init blocks and property initializers run in declaration order, so this block needs the
     * scope property above to be declared first.
     */
    init {
        presenter = scopeForCompanySelectionFragment.get()
    }

    /**
     * Both card clicks share this one handler; it runs when the job returned by selectCompany
     * completes.
     */
    private val selectCompanyCompletion = SelectCompanyCompletion(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before setBindingData or any event handler touches binding, because binding is
        // lateinit.
        binding = CompanySelectionFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        requireView().findViewById<MaterialCardView>(R.id.dag_card).setOnClickListener(this)
        requireView().findViewById<MaterialCardView>(R.id.merchant_card).setOnClickListener(this)
        setBindingData()
        checkThisUserIdIsChanged()
        // syncDialog stays null until it is assigned, and every use of it is a safe call, so
        // dialog updates before that do nothing.
        createSyncDialog()
    }

    private fun setBindingData() {
        // The values are set on IO and only executePendingBindings moves to Main; the connection
        // state is always set to internetIsAvailable.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            binding.setConnectionState(ConnectionState.internetIsAvailable)
            binding.setPresentation(presenter.getCompanySelectionFragmentPresentation())
            // Bindings touch the views, so they run on the main thread.
            withContext(Dispatchers.Main) { binding.executePendingBindings() }
        }
    }

    override fun onResume() {
        super.onResume()
        setBindingData()
        // refreshGlobalValueRecommendedVersion returns a Job; ResumeRecommendedVersionAlert runs
        // when it completes, whether it succeeds or fails.
        refreshGlobalValueRecommendedVersion().invokeOnCompletion(ResumeRecommendedVersionAlert(this))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.company_selection_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The listener is set again each time the menu is prepared, and returning true consumes
        // the click.
        menu.findItem(R.id.perform_partial_sync).setOnMenuItemClickListener {
            startSync()
            true
        }
    }

    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)

        // Events not listed here get only the base class handling; each dialog update is launched
        // on Main.
        when (event) {
            is SyncDataRetrievingSuccessEvent -> lifecycleScope.launch(
                Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler
            ) {
                syncDialog?.hideCancelBtn()
            }
            is SyncTableStartedEvent ->
                handleSyncTableEvents(event.tableName, event)
            is SyncTableFinishedEvent ->
                handleSyncTableEvents(event.tableName, event)
            is DownloadProgressUpdateEvent ->
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    syncDialog?.updateProgressInfo(event.downloadProgress)
                }
            is SyncTableSavingFinishedEvent -> {
                setBindingData()
            }
            is ConnectivityChangeEvent -> {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    // The cast assumes a BaseActivity host, and the binding changes only while
                    // that activity reports isRunning.
                    if ((activity as BaseActivity).isRunning) {
                        binding.setConnectionState(ConnectionState.internetIsAvailable)
                        binding.executePendingBindings()
                    }
                }
            }
        }
    }

    private fun handleSyncTableEvents(message: String, event: BaseEvent) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            syncDialog?.addLoadingMessage(
                SyncLoadingDialog.LoadingMessage(
                    message,
                    event
                )
            )
        }
    }

    /**
     * If a partial sync is already running, the user must confirm first, and confirming cancels
     * the old sync before a new one starts; otherwise a new sync starts at once.
     */
    internal fun startSync() {
        if (checkHasSync()) {
            showConfirmationCreateNewSync()
        } else {
            createNewSync()
        }
    }

    private fun checkHasSync(): Boolean {
        return PartialSyncUtils.performingPartialSync.get()
    }

    private fun showConfirmationCreateNewSync() {
        // A null negative action leaves the running sync untouched when the user declines.
        viewUtils.showConfirmation(
            R.string.company_selection_has_partial_sync,
            R.string.generic_alert_title,
            { _, _ ->
                stopSync()
                // stopSync has to run first, because createNewSync overwrites syncJob and the old
                // job could then no longer be cancelled from here.
                createNewSync()
            },
            null,
            false
        )
    }

    private fun createNewSync() {
        // The job is lazy, so syncJob is assigned before its body runs; invokeOnCompletion still
        // fires even if the job has already finished by the time it is registered.
        syncJob = sync()
        syncJob.start()
        syncJob.invokeOnCompletion {
            onSyncCompletion(it)
        }
    }

    private fun sync(): Job {
        // The steps run in order on IO, with pending orders first; showSyncDialog and
        // closeSyncDialog only launch Main coroutines and do not wait for them.
        return lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler, CoroutineStart.LAZY) {
            sendOrders()
            showSyncDialog()
            presenter.startPartialSyncAsync()
            closeSyncDialog()
        }
    }

    private fun showSyncDialog() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            activity?.let { activityNonNullable ->
                if (activityNonNullable.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    try {
                        syncDialog?.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }
    }

    private fun closeSyncDialog() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            activity?.let { activityNonNullable ->
                if (activityNonNullable.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    try {
                        syncDialog?.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }
    }

    internal fun stopSync() {
        // The presenter is told to stop before the job is cancelled, and the CancellationException
        // makes onSyncCompletion show no message.
        presenter.stopPartialSync()
        if(::syncJob.isInitialized)
            syncJob.cancel(CancellationException())
    }

    internal suspend fun sendOrders() {
        // A failure while sending orders is printed and logged but not rethrown, so the partial
        // sync still runs after it.
        try {
            if (presenter.userHasPendingOrders())
                presenter.syncPendingOrdersAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
        }
    }

    /**
     * Receives null on success, or else the cause of the cancellation or failure, from the job's
     * invokeOnCompletion.
     */
    private fun onSyncCompletion(throwable: Throwable?) {
        // This dismisses the dialog even when closeSyncDialog skipped it because the activity was
        // not resumed.
        syncDialog?.dismiss()
        presenter.onSyncCompletion(throwable)
        setBindingData()
        // A null throwable means the sync finished normally and no message is shown, and so does
        // a cancellation.
        throwable?.takeIf { it !is CancellationException }?.let {
            // A socket error gets a connection message; every other error goes to
            // SyncCompletionError.
            if (it is SocketException) {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    viewUtils.showMessage(R.string.company_selection_finish_sync_connection)
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    showSyncCompletionError()
                }
            }
        }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback = CompanyBackPressedCallback(this, true)

    override fun onClick(v: View?) {
        // The clicked view is compared with the two cards looked up again by id, and any other
        // view is ignored; each card passes its own company code.
        when (v) {
            requireView().findViewById<MaterialCardView>(R.id.dag_card) -> presenter.selectCompany(
                Companies.Dag.cod
            ).invokeOnCompletion(
                selectCompanyCompletion
            )
            requireView().findViewById<MaterialCardView>(R.id.merchant_card) -> presenter.selectCompany(
                Companies.Merchant.cod
            ).invokeOnCompletion(
                selectCompanyCompletion
            )
        }
    }

    private fun checkThisUserIdIsChanged() {
        activity?.let { activity ->
            if (activity.getUserIdSharedPreferences() != LoggedUser.currentlyLoggedUser?.userId) {
                activity.saveNewUserIdInSharedPreferencesAndResetVisualizationModeInSharedPreferences()
            }
        }
    }

    override fun onDestroy() {
        // The scope is closed before super.onDestroy, and the check skips a scope that is already
        // closed.
        if (!scopeForCompanySelectionFragment.closed) scopeForCompanySelectionFragment.close()
        super.onDestroy()
    }
}
