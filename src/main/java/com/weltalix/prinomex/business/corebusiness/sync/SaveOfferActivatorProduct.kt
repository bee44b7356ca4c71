/*
 * Saves the offer activator products through activatorProductDao, either by safe sync insert or by
 * an optional wipe and then an insert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.domain.model.OfferActivatorProduct

internal suspend fun SaveDataSyncUseCase.onSaveOfferActivatorProduct(
    hasSafeInsert: Boolean,
    activatorsList: List<OfferActivatorProduct>
) {
    db.activatorProductDao.apply {
        if (hasSafeInsert) {
            safeSyncInsert(activatorsList.toTypedArray())
        } else {
            // deleteAll runs before insert, so the inserted list becomes the table's whole
            // content.
            if (hasDelete) deleteAll()
            insert(*activatorsList.toTypedArray())
        }
    }
}
