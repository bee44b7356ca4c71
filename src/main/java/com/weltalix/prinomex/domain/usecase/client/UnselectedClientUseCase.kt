/*
 * Clears the current client selection in memory and in both repositories, either awaited by a
 * caller through execute or started on the IO dispatcher through executeWithJob.
 */
package com.weltalix.prinomex.domain.usecase.client

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UnselectedClientUseCase(
    private val clientRepository: ClientRepository,
    private val globalValueRepository: GlobalValueRepository,
    private val globalValueUtils: GlobalValueUtils
) {

    /**
     * Each call builds a fresh scope, so the returned Job is the caller's only handle to wait for
     * or cancel the work, and failures reach the exception handler instead of the caller.
     */
    fun executeWithJob(): Job =
        CoroutineScope(CoroutineExceptionHandlers.dumpsterExceptionHandler + Dispatchers.IO).launch {
            execute()
        }

    suspend fun execute() = unselectedClient()

    private suspend fun unselectedClient() {
        globalValueUtils.client = null
        clientRepository.unselectAllAsync()
        // Stores an empty id, matching the null client set above.
        globalValueRepository.updateSelectClientAsync(String())
    }
}
