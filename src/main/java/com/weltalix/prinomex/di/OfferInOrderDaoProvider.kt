/*
 * Provides OfferInOrderDao to Koin. The database comes from scope.get, and the DAO is its
 * offerInOrderDao property. The parameters stay unused.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.OfferInOrderDao
import com.weltalix.prinomex.data.local.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferInOrderDaoProvider : (Scope, DefinitionParameters) -> OfferInOrderDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OfferInOrderDao {
        return scope.get<AppDatabase>().offerInOrderDao
    }
}
