/*
 * Supplies ClientDao to Koin by getting AppDatabase from the scope it is passed and reading its
 * clientDao property. The DefinitionParameters argument goes unused.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.ClientDao
import com.weltalix.prinomex.data.local.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ClientDaoProvider : (Scope, DefinitionParameters) -> ClientDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClientDao {
        return scope.get<AppDatabase>().clientDao
    }
}
