/*
 * Saves a batch of offers to the local database. The insert is placed between started and finished
 * sync events, both named after the Offer class.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.Offer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun syncOffers(
    utils: PartialSyncUtils,
    offerList: ArrayList<Offer>,
    jobList: ArrayList<Job>,
    scope: CoroutineScope,
    globalValue: GlobalValue
) {
    utils.dispatcherEventStartedSync(Offer::class.java.simpleName, offerList)
    // An empty list spreads into a DAO call with no arguments.
    utils.db.offerDao.insert(*offerList.toTypedArray())
    utils.dispatcherEventFinishedSync(Offer::class.java.simpleName)
}
