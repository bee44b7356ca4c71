/*
 * Saves a list of offers through offerDao, with either a safe sync insert or an optional clear
 * followed by an insert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.domain.model.Offer

internal suspend fun SaveDataSyncUseCase.onSaveOffer(
    hasSafeInsert: Boolean,
    offerList: List<Offer>
) {
    db.offerDao.apply {
        if (hasSafeInsert) {
            // Here safeSyncInsert takes the offers as spread varargs, while the sibling saves pass
            // a single array.
            safeSyncInsert(*offerList.toTypedArray())
        } else {
            if (hasDelete) deleteAll()
            insert(*offerList.toTypedArray())
        }
    }
}
