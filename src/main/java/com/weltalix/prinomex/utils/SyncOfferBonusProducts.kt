/*
 * Saves a batch of offer bonus products to the local database. The DAO insert is placed between
 * started and finished sync events, both named after the entity class.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.OfferBonusProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun syncOfferBonusProducts(
    utils: PartialSyncUtils,
    bonusList: ArrayList<OfferBonusProduct>,
    jobList: ArrayList<Job>,
    scope: CoroutineScope,
    globalValue: GlobalValue
) {
    utils.dispatcherEventStartedSync(OfferBonusProduct::class.java.simpleName, bonusList)
    // The finished event below is sent only if this insert returns without throwing.
    utils.db.bonusProductDao.insert(*bonusList.toTypedArray())
    utils.dispatcherEventFinishedSync(OfferBonusProduct::class.java.simpleName)
}
