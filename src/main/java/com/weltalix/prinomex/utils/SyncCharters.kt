/*
 * Saves the charters from a full sync response into the local database, with sync events
 * dispatched before and after the write.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

suspend fun PartialSyncUtils.syncCharters(response: FullSyncResponse) {
    dispatcherEventStartedSync(Charter::class.java.simpleName, response.charters)
    db.getCharterDao().insert(*response.charters.toTypedArray())
    dispatcherEventFinishedSync(Charter::class.java.simpleName)
}
