/*
 * Returns AppDatabase's priceTableDao after resolving the database from the Koin scope. Resolution
 * fails with an exception if no AppDatabase definition is loaded.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.PriceTableDao
import com.weltalix.prinomex.data.local.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PriceTableDaoProvider : (Scope, DefinitionParameters) -> PriceTableDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PriceTableDao {
        return scope.get<AppDatabase>().priceTableDao
    }
}
