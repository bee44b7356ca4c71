/*
 * Saves the offer bonus products through bonusProductDao, with the same safe-insert-or-replace
 * branching as the other sync saves.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.domain.model.OfferBonusProduct

internal suspend fun SaveDataSyncUseCase.onSaveOfferBonusProduct(
    hasSafeInsert: Boolean,
    bonusList: List<OfferBonusProduct>
) {
    db.bonusProductDao.apply {
        if (hasSafeInsert) {
            safeSyncInsert(bonusList.toTypedArray())
        } else {
            // hasDelete decides whether existing bonus rows are removed before the new ones are
            // inserted.
            if (hasDelete) deleteAll()
            insert(*bonusList.toTypedArray())
        }
    }
}
