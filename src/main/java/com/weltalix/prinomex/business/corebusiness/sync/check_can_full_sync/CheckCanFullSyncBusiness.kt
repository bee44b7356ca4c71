/*
 * Asks the server whether a full sync may run and maps the answer to a CheckCanFullSyncState.
 * execute checks connectivity first, then has requestCanSync build a synchronize request from the
 * first global value and wrap it in a short-timeout service call. It runs that call synchronously
 * and turns the reply's status flag into a state. Any Exception, unsuccessful reply or empty body
 * ends as Failed and is logged.
 */
package com.weltalix.prinomex.business.corebusiness.sync.check_can_full_sync

import com.weltalix.prinomex.business.corebusiness.sync.RequestSynchronizeUseCase
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.data.remote.response.dto.ResponseCheckCanFullSync
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.exception.FailedCheckSyncException
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.ConnectionState
import retrofit2.Call

class CheckCanFullSyncBusiness(
    private val networkServiceProvider: NetworkServiceProvider,
    private val requestSynchronizeUseCase: RequestSynchronizeUseCase,
    private val globalValueRepository: GlobalValueRepository,
) {

    suspend fun execute(): CheckCanFullSyncState {
        // Returns before any request is built when no connection is reported.
        if (!ConnectionState.internetIsAvailable) {
            return CheckCanFullSyncState.NoHasInternet
        }

        // The outer catch covers failures while building the request in requestCanSync, and the
        // inner one covers running it and reading the reply.
        return try {
            val request = requestCanSync()

            try {
                val response = request.execute()

                val responseBody: ResponseCheckCanFullSync? = response.body()
                // An HTTP error and a successful reply with no body both become Failed, with the
                // error body logged.
                if (!response.isSuccessful || responseBody == null) {
                    SafeCrashlytics.logException(FailedCheckSyncException(response.errorBody()))
                    return CheckCanFullSyncState.Failed
                }

                if (responseBody.status) {
                    CheckCanFullSyncState.CanFullSync
                } else {
                    // status is always false on this branch, and msg carries the server's text.
                    CheckCanFullSyncState.NoCanFullSync(responseBody.msg, responseBody.status)
                }

            } catch (e: Exception) {
                SafeCrashlytics.logException(e)
                e.printStackTrace()
                CheckCanFullSyncState.Failed
            }

        } catch (e: Exception) {
            SafeCrashlytics.logException(e)
            e.printStackTrace()
            CheckCanFullSyncState.Failed
        }

    }

    private suspend fun requestCanSync(): Call<ResponseCheckCanFullSync> {
        val service = networkServiceProvider.getServiceWithSmallTimeOut()

        return requestSynchronizeUseCase.executeAsync(globalValueRepository.getFirstAsync(), true)
            .let { requestSynchronize ->
                service.requestCanFullSync(requestSynchronize)
            }
    }

}
