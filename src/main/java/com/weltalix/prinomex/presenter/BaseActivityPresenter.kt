/*
 * Presenter for a base activity that answers two questions: whether the backend responds to a test
 * connection call, and whether the global values repository marks a full sync as obligatory. It
 * keeps no state, and each call goes straight to one dependency.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.BaseActivityPresenterInterface
import com.weltalix.prinomex.utils.NetworkServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BaseActivityPresenter(
    private val networkServiceProvider: NetworkServiceProvider,
    private val globalValueRepository: GlobalValueRepository
): BaseActivityPresenterInterface {
    override suspend fun networkCheckerAsync(): Boolean {
        return try {
            // The blocking execute() call runs on the IO dispatcher so the caller's thread is not
            // held while waiting.
            val response = withContext(Dispatchers.IO) {
                networkServiceProvider.getService(false).testConnection().execute()
            }
            // Only a status of exactly true counts as connected. A null body, a false or null
            // status, or any thrown exception yields false.
            response.body()?.status == true
        } catch (e: Exception) {
            false
        }
    }

    suspend fun isFullSyncObligatory(): Boolean {
        return globalValueRepository.isFullSyncObligatory()
    }
}
