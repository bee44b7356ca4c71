/*
 * Stores restricted-mix rows and checks products against them. Each query is scoped to the client
 * id and safe subsidiary id read from GlobalValueUtils on every call. Insert hands the vararg
 * array to the DAO with the spread operator.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.RestrictedMix
import com.weltalix.prinomex.model.dao.RestrictedMixDao
import com.weltalix.prinomex.utils.GlobalValueUtils

class RestrictedMixRepository(
    private val restrictedMixDao: RestrictedMixDao,
    private val globalValueUtils:GlobalValueUtils
) {

    suspend fun insertAsync(vararg restrictedMixes: RestrictedMix) {
        restrictedMixDao.insert(*restrictedMixes)
    }

    /**
     * The DAO receives the product first, then the client, then the subsidiary.
     */
    suspend fun thisProductIsWithinTheRestrictedMixAsync(productId:String): Boolean =
        restrictedMixDao.thisProductIsWithinTheRestrictedMix(productId, globalValueUtils.clientId, globalValueUtils.safeSubsidiaryId)

    suspend fun getByFilteredProductsIdsAsync(productsIds:List<String>): List<String> =
        restrictedMixDao.getByFilteredProductsIds(productsIds, globalValueUtils.clientId, globalValueUtils.safeSubsidiaryId)
}
