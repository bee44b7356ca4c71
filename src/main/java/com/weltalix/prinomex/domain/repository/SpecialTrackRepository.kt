/*
 * Reads a customer's current SpecialTrack for a special, counts products in a track, and updates
 * tracks in bulk.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.SpecialTrack

interface SpecialTrackRepository {

    suspend fun getCurrentSpecialTrackByCustomer(
        subsidiaryId: String,
        customerId: String,
        specialId: String
    ): SpecialTrack?

    suspend fun getSpecialTrackProductCount(
        specialId: String,
        trackCode: String,
        subsidiaryId: String
    ): Int

    /**
     * Out variance lets an Array of any SpecialTrack subtype be passed.
     */
    suspend fun updateAsync(specialTrack: Array<out SpecialTrack>): Int
}
