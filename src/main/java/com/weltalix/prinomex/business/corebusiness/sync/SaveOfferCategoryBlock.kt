/*
 * Writes the offer categories from a sync response into their table, either through the DAO's
 * safeSyncInsert or by a plain insert after an optional delete-all.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

internal class SaveOfferCategoryBlock(
    private val sdsuc: SaveDataSyncUseCase,
    private val hasSafeInsert: Boolean,
    private val syncResponse: SyncResponse
) {

    suspend operator fun invoke() {
        sdsuc.db.offerCategoryDao.run {
            if (hasSafeInsert) {
                safeSyncInsert(*syncResponse.offerCategories.toTypedArray())
            } else {
                // The whole table is cleared only when safe insert is off and sdsuc.hasDelete is
                // set.
                if (sdsuc.hasDelete) deleteAll()
                insert(*syncResponse.offerCategories.toTypedArray())
            }
        }
    }
}
