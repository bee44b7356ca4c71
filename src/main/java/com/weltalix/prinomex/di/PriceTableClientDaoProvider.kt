/*
 * Gives Koin the PriceTableClientDao taken from AppDatabase's priceTableClientDao property. The
 * database is resolved from the supplied scope, and the parameters are ignored.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.PriceTableClientDao
import com.weltalix.prinomex.data.local.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PriceTableClientDaoProvider : (Scope, DefinitionParameters) -> PriceTableClientDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PriceTableClientDao {
        return scope.get<AppDatabase>().priceTableClientDao
    }
}
