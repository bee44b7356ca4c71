/*
 * Reads SpecialDiscount rows for a special id and track code: all of them, or a single next,
 * current or last entry, each possibly null.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.SpecialDiscount

interface SpecialDiscountRepository {
    suspend fun getDiscountsBySpecialIdAndTrackCode(
        specialId: String,
        trackCode: String
    ): List<SpecialDiscount>

    /**
     * categoryCount and familyCount are passed as Strings, so numeric counts must be converted
     * before calling.
     */
    suspend fun getNextSpecialDiscountBySpecialIdAndTrackCode(
        specialId: String,
        trackCode: String,
        categoryCount: String,
        familyCount: String
    ): SpecialDiscount?

    suspend fun getCurrentSpecialDiscountBySpecialIdAndTrackCode(
        specialId: String,
        trackCode: String,
        categoryCount: String,
        familyCount: String
    ): SpecialDiscount?

    suspend fun getLastSpecialDiscountBySpecialIdAndTrackCode(
        specialId: String,
        trackCode: String
    ): SpecialDiscount?
}
