/*
 * Keeps the chosen company in the first stored global-value row and passes sync and pending-order
 * work to injected helpers. Reads fall back to the Companies.DAG code when nothing is stored.
 * Selection runs on the process lifecycle scope with the IO dispatcher, so the write outlives the
 * fragment. It sets the in-memory subsidiary id first, then inserts or updates the row.
 */
package com.weltalix.prinomex.presenter

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.enums.Companies
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.CompanySelectionFragmentPresenterInterface
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.PartialSyncUtils
import com.weltalix.prinomex.utils.SyncUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CompanySelectionFragmentPresenter(
    private val globalValueUtils: GlobalValueUtils,
    private val partialSyncUtils: PartialSyncUtils,
    private val orderRepository: OrderRepository,
    private val syncUtils: SyncUtils,
) : CompanySelectionFragmentPresenterInterface {

    override suspend fun selectedCompanyAsync(): String {
        val globalValue = App.db.globalValueDao.getFirst()

        // A missing row and a null company both give the default code, so callers always get a
        // string.
        val selectedCompany = globalValue?.selectedCompany ?: Companies.DAG.cod

        return selectedCompany
    }

    /**
     * Returns the launched Job, so callers can wait for the write; uncaught errors go to the
     * shared handler.
     */
    override fun selectCompany(company: String) = ProcessLifecycleOwner.get().lifecycleScope.launch(
        Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler
    ) {
        globalValueUtils.subsidiaryId = company

        val globalValueDao = App.db.globalValueDao
        // Read before the count check; when no row exists the token falls back to the literal
        // default.
        val globalValue = globalValueDao.getFirst()

        // First selection: no stored row yet, so create one
        if (globalValueDao.count() == 0) {
            val newGlobalValue = GlobalValue(
                1,
                company,
                "1.0.0-rc26.9",
                globalValue?.firebaseToken ?: "000000",
                globalValueUtils.getClientId(),
                false,
                "",
                "",
                false
            )
            globalValueDao.insert(
                newGlobalValue
            )
        } else {
            globalValue?.selectedCompany = company
            globalValueDao.update(globalValue!!)
        }
    }

    override suspend fun startPartialSyncAsync() {
        partialSyncUtils.sync()
    }

    override fun stopPartialSync() {
        partialSyncUtils.stopPartialSync()
    }

    /**
     * Any pending count above zero gives true; zero gives false.
     */
    override suspend fun userHasPendingOrders() = orderRepository.getPendingOrdersAmountAsync() > 0

    /**
     * Hands back the helper's Job so the caller can join or cancel the send.
     */
    override fun syncPendingOrdersAsync(): Job = syncUtils.sendPendingOrders()

    fun stopAutoPartialSyncService() {
        partialSyncUtils.stopAutoPartialSyncService()
    }
}
