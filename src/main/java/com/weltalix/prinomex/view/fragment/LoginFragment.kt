package com.weltalix.prinomex.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.view.activity.BaseActivity
import com.weltalix.prinomex.view.dialog.SyncConfirmationDialog
import com.weltalix.prinomex.view.dialog.SyncLoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginFragment : Fragment() {
    class ShowSyncConfirmationDialogRunnable(private val fragment: LoginFragment) : Runnable {
        override fun run() {
            // Form fields are re-enabled before the confirmation dialog opens; its performSync
            // flag is read when it is dismissed.
            fragment.toggleFormFields(true)
            SyncConfirmationDialog(fragment.context!!).apply {
                setOnDismissListener {
                    fragment.onSyncConfirmationDialogDismiss(performSync)
                }
            }.show()
        }
    }

    class PerformPendingOrderSyncProcessCallback(private val fragment: LoginFragment) :
        (Throwable?) -> Unit {
        /**
         * A null throwable means the pending-order sync succeeded; only then does the full sync
         * start after posting the success runnable.
         */
        override fun invoke(throwable: Throwable?) {
            if (throwable == null) {
                fragment.activity?.runOnUiThread(SyncSuccessRunnable(this))
                fragment.startSync()
            } else {
                fragment.activity?.runOnUiThread(SyncFailureRunnable(this))
            }
        }
    }

    object StartSyncCallback : (Throwable?) -> Unit {
        override fun invoke(throwable: Throwable?) {
            if (throwable != null) {
                println("PartialSyncUtils: LoginFragment - IsCancelling")
            } else {
                println("PartialSyncUtils: LoginFragment - Finish")
            }
        }
    }

    private suspend fun syncInBackground() {
        activity?.let { fragmentActivity ->
            System.out.print("sync init - LoginFragment")
            fragmentActivity.runOnUiThread {
                if (fragmentActivity is BaseActivity) {
                    fragmentActivity.startOrUpdateSyncForegroundService()
                }
                // The loading dialog is shown only while the activity is resumed and the fragment
                // state is not saved, because showing it after onSaveInstanceState would throw.
                if (fragmentActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    if (syncDialog?.isAdded == false && !isStateSaved) {
                        try {
                            syncDialog?.show(
                                childFragmentManager,
                                SyncLoadingDialog::class.java.simpleName
                            )
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
        }

        withContext(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            syncWork()
        }

        // Dismissal is skipped unless the activity is running and resumed, so a sync that finishes
        // in the background leaves the dialog in place.
        if (App.isActivityRunning()) {
            activity?.let { fragmentActivity ->
                activity?.runOnUiThread {
                    if (fragmentActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        try {
                            syncDialog?.dismiss()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
        }

    }

    private suspend fun syncWork() {
        // Without an activity the sync is skipped, yet mustContinue is still set so the login flow
        // is not held waiting.
        if (activity == null) {
            mustContinue = true
            return
        }
        // A partial sync is joined unless the presenter requires a full sync, which is awaited;
        // the stored version is written only after either completes.
        if (!presenter.isFullSyncObligatory()) {
            syncUtils.partialSync().join()
        } else {
            syncUtils.syncAsync().await()
        }
        val globalValue = globalValueRepository.getFirstAsync()
        // The application version in the global values is overwritten after every sync that runs.
        globalValue.applicationVersion = "1.0.0-rc26.9"
        globalValueRepository.updateOrInsertAsync(globalValue)
        mustContinue = true
    }
}
