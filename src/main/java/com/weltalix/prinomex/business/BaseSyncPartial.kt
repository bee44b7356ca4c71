/*
 * Runs a partial data sync for an activity. One lazily started coroutine on the activity's
 * lifecycle scope does the work in order: it sends pending orders, shows the loading dialog, runs
 * the presenter's partial sync and then closes the dialog. The singleton keeps the current job so
 * that a later start can cancel it, and it asks the user first when the shared PartialSyncUtils
 * flag says a sync is running. When the job ends, the presenter learns the outcome. A socket
 * failure shows a message, and other non-cancellation failures offer a retry that restarts the
 * whole flow.
 */
package com.weltalix.prinomex.business

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.presentation.companySelectionFragment.CompanySelectionFragmentPresenter
import com.weltalix.prinomex.framework.presentation.syncLoadingDialog.SyncLoadingDialog
import java.net.SocketException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

object BaseSyncPartial {

    /**
     * Only the most recent job is tracked, because each createNewSync overwrites it.
     */
    private var syncJob: Job? = null
    /**
     * getOrCreateScope reuses an existing scope with this id, so the presenter can be the same
     * instance that the company selection screen resolves from that scope.
     */
    private val scopeForCompanySelectionFragment =
        KoinJavaComponent.getKoin().getOrCreateScope("CompanySelectionFragment", named("CompanySelectionFragment"))

    val presenter: CompanySelectionFragmentPresenter =
        scopeForCompanySelectionFragment.get<CompanySelectionFragmentPresenter>()

    fun startSync(
        activity: FragmentActivity,
        syncDialog: SyncLoadingDialog?,
        viewUtils: ViewUtils
    ) {
        // True while a partial sync is in progress, in which case the user must confirm before it
        // is replaced.
        if (checkHasSync()) {
            showConfirmationCreateNewSync(activity, syncDialog, viewUtils)
        } else {
            createNewSync(activity, syncDialog, viewUtils)
        }
    }

    private fun checkHasSync() = PartialSyncUtils.performingPartialSync.get()

    private fun showConfirmationCreateNewSync(
        activity: FragmentActivity,
        syncDialog: SyncLoadingDialog?,
        viewUtils: ViewUtils
    ) {
        // The dialog can't be dismissed by tapping outside it. Yes cancels the running sync before
        // launching a new one, and No leaves it running untouched.
        viewUtils.showConfirmation(
            messageRes = R.string.company_selection_has_partial_sync,
            titleRes = R.string.generic_alert_title,
            yesButtonListener = {
                stopSync()
                createNewSync(activity, syncDialog, viewUtils)
            },
            noButtonListener = {},
            isCancelable = false
        )
    }

    internal fun createNewSync(
        activity: FragmentActivity,
        syncDialog: SyncLoadingDialog?,
        viewUtils: ViewUtils
    ) {
        // The job is created lazily, so nothing runs until start is called.
        syncJob = sync(activity, syncDialog)
        syncJob!!.start()
        // The handler is registered after start, but a Job invokes it immediately if it has
        // already completed, so the outcome is never lost.
        syncJob!!.invokeOnCompletion { onSyncCompletion(it, activity, syncDialog, viewUtils) }
    }

    private fun sync(activity: FragmentActivity, syncDialog: SyncLoadingDialog?) =
        activity.lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler,
            CoroutineStart.LAZY
        ) {
            // Failures here are caught inside sendOrders, so a failed order upload still lets the
            // partial sync run.
            sendOrders()
            // Both dialog helpers only launch a main-thread coroutine and return at once, so this
            // body does not wait for the dialog to appear or close.
            showSyncDialog(activity, syncDialog)
            presenter.startPartialSyncAsync()
            closeSyncDialog(activity, syncDialog)
        }

    fun stopSync() {
        presenter.stopPartialSync()
        // Cancelling the job completes it with a CancellationException, which reaches
        // onSyncCompletion as a non-null cause and shows no error message.
        syncJob?.cancel(CancellationException())
    }

    /**
     * Orders are synced only when the presenter reports pending ones. Any exception is printed and
     * logged rather than rethrown.
     */
    internal suspend fun sendOrders() {
        try {
            if (presenter.userHasPendingOrders()) {
                presenter.syncPendingOrdersAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
        }
    }

    internal fun onSyncCompletion(
        it: Throwable?,
        activity: FragmentActivity,
        syncDialog: SyncLoadingDialog?,
        viewUtils: ViewUtils
    ) {
        // This runs for every outcome, success included, so the dialog is closed even when
        // closeSyncDialog skipped it.
        syncDialog?.dismiss()

        // The presenter receives the raw cause, which is null on success.
        presenter.onSyncCompletion(it)

        // For example, a SocketException shows only the connection message, an
        // IllegalStateException offers the retry prompt, and null or a cancellation shows nothing.
        if (it != null && it !is CancellationException) {
            if (it is SocketException) {
                activity.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    viewUtils.showMessage(R.string.company_selection_finish_sync_connection)
                }
            } else {
                activity.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    // Retrying goes through startSync, so the running-sync check and confirmation
                    // apply again.
                    viewUtils.showConfirmation(
                        messageRes = R.string.company_selection_error_sync,
                        titleRes = R.string.generic_error_title,
                        yesButtonListener = { startSync(activity, syncDialog, viewUtils) },
                        noButtonListener = {}
                    )
                }
            }
        }
    }

    internal fun showSyncDialog(activity: FragmentActivity, syncDialog: SyncLoadingDialog?) {
        activity.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            syncDialog?.let {
                // The dialog is shown only while the activity is resumed, and errors thrown by
                // show are printed and ignored.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    try {
                        it.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
         }
    }

    internal fun closeSyncDialog(activity: FragmentActivity, syncDialog: SyncLoadingDialog?) {
        activity.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            syncDialog?.let {
                // The same resumed check applies here, so a dialog left open while paused is
                // closed later by onSyncCompletion.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    try {
                        it.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }
}
