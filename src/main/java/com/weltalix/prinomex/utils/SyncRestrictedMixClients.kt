/*
 * Inserts the restricted mix clients from a FullSyncResponse, reporting the start with the list
 * and the finish by class name.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.RestrictedMixClient
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

suspend fun PartialSyncUtils.syncRestrictedMixClients(
    response: FullSyncResponse
) {
    val className = RestrictedMixClient::class.java.simpleName

    dispatcherEventStartedSync(
        className,
        response.restrictedMixClients
    )

    // No rows are deleted first, so existing rows stay.
    db.restrictedMixClientDao.insert(*response.restrictedMixClients.toTypedArray())

    dispatcherEventFinishedSync(className)

}
