/*
 * Supplies OfferActivatorProductDao by reading AppDatabase's activatorProductDao property, whose
 * name differs from the type, after resolving the database from the Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.OfferActivatorProductDao
import com.weltalix.prinomex.data.local.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferActivatorProductDaoProvider : (Scope, DefinitionParameters) -> OfferActivatorProductDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OfferActivatorProductDao {
        return scope.get<AppDatabase>().activatorProductDao
    }
}
