/*
 * Declares company selection, starting and stopping partial sync, and checking and syncing pending
 * orders; selectCompany and syncPendingOrdersAsync return Jobs instead of suspending.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import kotlinx.coroutines.Job

interface CompanySelectionFragmentPresenterInterface {
    suspend fun selectedCompanyAsync(): String
    fun selectCompany(company: String): Job
    suspend fun startPartialSyncAsync()
    suspend fun userHasPendingOrders(): Boolean
    fun syncPendingOrdersAsync(): Job
    fun stopPartialSync()
}
