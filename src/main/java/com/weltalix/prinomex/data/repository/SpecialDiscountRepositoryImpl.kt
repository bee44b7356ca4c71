/*
 * Looks up special discounts for a special id and track code by delegating each call to the DAO.
 * The current and next lookups also take category and family counts, passed as strings. The last
 * and full-list lookups use only the two keys. The class also extends BaseRepositoryImpl.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.SpecialDiscountDao
import com.weltalix.prinomex.domain.model.SpecialDiscount
import com.weltalix.prinomex.domain.repository.SpecialDiscountRepository

class SpecialDiscountRepositoryImpl(private val specialDiscountDao: SpecialDiscountDao) :
    BaseRepositoryImpl(),
    SpecialDiscountRepository {

    override suspend fun getCurrentSpecialDiscountBySpecialIdAndTrackCode(
        specialId: String,
        trackCode: String,
        categoryCount: String,
        familyCount: String
    ): SpecialDiscount? =
        specialDiscountDao.getCurrentSpecialDiscountBySpecialIdAndTrackCode(
            specialId,
            trackCode,
            categoryCount,
            familyCount
        )

    override suspend fun getNextSpecialDiscountBySpecialIdAndTrackCode(
        specialId: String,
        trackCode: String,
        categoryCount: String,
        familyCount: String
    ): SpecialDiscount? =
        specialDiscountDao.getNextSpecialDiscountBySpecialIdAndTrackCode(
            specialId,
            trackCode,
            categoryCount,
            familyCount
        )

    override suspend fun getLastSpecialDiscountBySpecialIdAndTrackCode(
        specialId: String,
        trackCode: String
    ): SpecialDiscount? =
        specialDiscountDao.getLastSpecialDiscountBySpecialIdAndTrackCode(specialId, trackCode)

    /**
     * Returns the list, possibly empty, rather than a single nullable row.
     */
    override suspend fun getDiscountsBySpecialIdAndTrackCode(
        specialId: String,
        trackCode: String
    ): List<SpecialDiscount> =
        specialDiscountDao.getDiscountsBySpecialIdAndTrackCode(specialId, trackCode)

}
