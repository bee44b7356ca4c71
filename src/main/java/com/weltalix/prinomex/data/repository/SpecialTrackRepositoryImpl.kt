/*
 * Forwards special track lookups, product counts and updates straight to SpecialTrackDao. It adds
 * no date filter of its own.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.SpecialTrackDao
import com.weltalix.prinomex.domain.model.SpecialTrack
import com.weltalix.prinomex.domain.repository.SpecialTrackRepository

class SpecialTrackRepositoryImpl(
    private val specialTrackDao: SpecialTrackDao
) :
    BaseRepositoryImpl(), SpecialTrackRepository {

    /**
     * Returns null when the customer has no current track for this special.
     */
    override suspend fun getCurrentSpecialTrackByCustomer(
        subsidiaryId: String,
        customerId: String,
        specialId: String
    ): SpecialTrack? {
        return specialTrackDao.getCurrentSpecialTrackByCustomer(subsidiaryId, customerId, specialId)
    }

    override suspend fun getSpecialTrackProductCount(specialId: String, trackCode: String, subsidiaryId: String): Int {
        return specialTrackDao.getSpecialTrackProductCount(specialId, trackCode, subsidiaryId)
    }

    /**
     * Spreads the vararg array into the DAO update and returns the DAO's reported count.
     */
    override suspend fun updateAsync(vararg specialTracks: SpecialTrack): Int {
        return specialTrackDao.update(*specialTracks)
    }
}
