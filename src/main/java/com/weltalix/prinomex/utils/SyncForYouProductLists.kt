/*
 * Saves the response's for-you product lists to the database.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.ForYouProductList
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

suspend fun PartialSyncUtils.syncForYouProductLists(response: FullSyncResponse) {
    // The started event carries the list itself, while the finished event below passes only the
    // type name.
    dispatcherEventStartedSync(ForYouProductList::class.java.simpleName, response.forYouProductLists)
    db.getForYouProductListDao().insert(*response.forYouProductLists.toTypedArray())
    dispatcherEventFinishedSync(ForYouProductList::class.java.simpleName)
}
