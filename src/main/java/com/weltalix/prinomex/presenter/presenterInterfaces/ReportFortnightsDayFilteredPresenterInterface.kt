/*
 * Declares one suspending client lookup by id that may return null.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Client

interface ReportFortnightsDayFilteredPresenterInterface {
    suspend fun getClientAsync(clientId: String): Client?
}
