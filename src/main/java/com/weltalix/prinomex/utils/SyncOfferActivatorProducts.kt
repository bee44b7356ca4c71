/*
 * Saves a batch of offer activator products to the local database. The insert happens between a
 * started sync event and a finished sync event, and both events are named after the entity's
 * simple class name.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.OfferActivatorProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun syncOfferActivatorProducts(
    utils: PartialSyncUtils,
    activatorsList: ArrayList<OfferActivatorProduct>,
    jobList: ArrayList<Job>,
    scope: CoroutineScope,
    globalValue: GlobalValue
    ) {
    utils.dispatcherEventStartedSync(
        OfferActivatorProduct::class.java.simpleName, activatorsList
    )
    // The spread operator passes the list as the DAO's vararg argument, so an empty list becomes a
    // call with no arguments.
    utils.db.activatorProductDao.insert(*activatorsList.toTypedArray())
    utils.dispatcherEventFinishedSync(OfferActivatorProduct::class.java.simpleName)
}
