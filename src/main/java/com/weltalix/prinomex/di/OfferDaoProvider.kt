/*
 * Resolves AppDatabase from the given Koin scope and returns its offerDao. daoModule passes in the
 * parameters, but they are never read.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.OfferDao
import com.weltalix.prinomex.data.local.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferDaoProvider : (Scope, DefinitionParameters) -> OfferDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OfferDao {
        return scope.get<AppDatabase>().offerDao
    }
}
