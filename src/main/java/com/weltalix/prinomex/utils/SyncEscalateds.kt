/*
 * Saves the response's escalateds into the database; the finished event is dispatched only after
 * that insert returns without throwing.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.Escalated
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

suspend fun PartialSyncUtils.syncEscalateds(response: FullSyncResponse) {
    dispatcherEventStartedSync(Escalated::class.java.simpleName, response.escalateds)
    db.getEscalatedDao().insert(*response.escalateds.toTypedArray())
    dispatcherEventFinishedSync(Escalated::class.java.simpleName)
}
