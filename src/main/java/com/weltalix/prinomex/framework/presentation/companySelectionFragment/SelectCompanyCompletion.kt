/*
 * A completion callback with the same shape as a job completion handler. It moves onto the main
 * thread in the fragment's lifecycle scope to pick the next screen. It ignores cause, so it
 * proceeds the same way whether the earlier work finished, failed or was cancelled.
 */
package com.weltalix.prinomex.framework.presentation.companySelectionFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.exception.SubsidiaryIdNotFoundException
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.utils.extensions.toWeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs when the company choice has been stored: goes on to client selection, unless the first
 * full sync is still running, which the user is told about instead.
 */
internal class SelectCompanyCompletion(private val fragment: CompanySelectionFragment) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // requireContext throws if the fragment is no longer attached when the callback fires, and
        // then nothing is launched.
        fragment.lifecycleScope.launch(
            Dispatchers.Main + CoroutineExceptionHandlers.getDefaultHandler(fragment.requireContext().toWeakReference())
        ) {
            // Client selection needs a subsidiary id; without one the default handler reports it.
            if (fragment.globalValueUtils.safeSubsidiaryId.isNullOrEmptyOrBlank()) {
                throw SubsidiaryIdNotFoundException()
            }
            if (fragment.presenter.firstCompleteSyncIsRunning()) fragment.showFullSyncStillRunning()
            else fragment.navigateToClientSelection()
        }
    }
}
