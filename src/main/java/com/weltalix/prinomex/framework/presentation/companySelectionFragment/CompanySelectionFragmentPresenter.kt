/*
 * Presenter for the company-selection screen that forwards its work to sync, order and
 * global-value components. selectCompany saves the chosen company into the first global-value
 * record on a fresh IO scope. The partial-sync methods wrap PartialSyncUtils:
 * startPartialSyncAsync runs the sync and onSyncCompletion passes its outcome back. The
 * pending-order and first-sync checks are suspend queries that the caller awaits before choosing
 * what to do next.
 */
package com.weltalix.prinomex.framework.presentation.companySelectionFragment

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.LoadCompanySelectionFragmentPresentationBusiness
import com.weltalix.prinomex.business.sync.FullSyncUtils
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import com.weltalix.prinomex.business.sync.SendingOrderUtils
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.model.GlobalValue
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.presentation.CompanySelectionFragmentPresentation
import com.weltalix.prinomex.utils.extensions.isBlankOrEmpty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CompanySelectionFragmentPresenter(
    private val globalValueUtils: GlobalValueUtils,
    private val partialSyncUtils: PartialSyncUtils,
    private val orderRepository: OrderRepository,
    private val globalValueRepository: GlobalValueRepository,
    private val db: AppDatabase,
    private val loadCompanySelectionFragmentPresentationBusiness: LoadCompanySelectionFragmentPresentationBusiness,
    private val sendingOrderUtils: SendingOrderUtils
) {
    /**
     * Returns the Job of a coroutine launched on a new IO scope with the dumpster handler, so
     * exceptions go to that handler and not to the caller; a caller that needs the record written
     * must join the Job.
     */
    fun selectCompany(company: String): Job =
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            // The in-memory subsidiary id is set before any database work, so it changes even if
            // the write below fails.
            globalValueUtils.subsidiaryId = company
            val globalValueDao = db.globalValueDao
            val globalValue = globalValueDao.getFirst()
            if (globalValueDao.count() == 0)
                // First record: keep any previously known token, otherwise use a placeholder
                globalValueDao.insert(
                    GlobalValue(
                        1,
                        company,
                        "1.0.28.9",
                        globalValue?.firebaseToken ?: "000000",
                        globalValueUtils.clientId,
                        false,
                        "",
                        "",
                        false
                    )
                )
            else {
                // With a row present, only selectedCompany changes and the same row is written
                // back, so its token and other fields keep the values just read.
                globalValue?.selectedCompany = company
                globalValueDao.update(globalValue!!)
            }
        }

    suspend fun startPartialSyncAsync() {
        partialSyncUtils.syncAsync()
    }

    fun onSyncCompletion(throwable: Throwable?) {
        partialSyncUtils.onSyncCompletion(throwable)
    }

    /**
     * A null count from the repository is treated as zero, so an unknown amount gives false; a
     * count of 3 gives true.
     */
    suspend fun userHasPendingOrders(): Boolean = (orderRepository.getPendingOrdersAmountAsync() ?: 0) > 0

    /**
     * Returns the Job from SendingOrderUtils unchanged, so joining or cancelling it acts directly
     * on that send.
     */
    fun syncPendingOrdersAsync(): Job = sendingOrderUtils.sendPendingOrders()

    fun stopPartialSync() {
        partialSyncUtils.cancelSync()
    }

    /**
     * True only when no full sync has ever finished (lastFullSync is null or blank) and a full
     * sync is running now; a missing record counts as never synced.
     */
    suspend fun firstCompleteSyncIsRunning(): Boolean =
        globalValueRepository.getFirstAsync()?.lastFullSync.orEmpty().isBlankOrEmpty() && FullSyncUtils.performingFullSync.get()

    suspend fun getCompanySelectionFragmentPresentation(
    ): CompanySelectionFragmentPresentation = loadCompanySelectionFragmentPresentationBusiness.execute()
}
