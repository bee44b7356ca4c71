/*
 * Inserts the restricted mixes from a FullSyncResponse, framed by started and finished sync events
 * keyed by class name.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.RestrictedMix
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

suspend fun PartialSyncUtils.syncRestrictedMixes(
    response: FullSyncResponse
) {

    val className = RestrictedMix::class.java.simpleName

    dispatcherEventStartedSync(
        className,
        response.restrictedMixes
    )

    // An insert failure propagates uncaught, so the finished event is not sent.
    db.restrictedMixDao.insert(*response.restrictedMixes.toTypedArray())

    dispatcherEventFinishedSync(className)

}
