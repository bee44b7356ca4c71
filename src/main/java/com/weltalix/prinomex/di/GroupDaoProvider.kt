/*
 * Returns the GroupDao held by AppDatabase, which it gets from the Koin scope. If no AppDatabase
 * definition is loaded, get throws.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.GroupDao
import com.weltalix.prinomex.data.local.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GroupDaoProvider : (Scope, DefinitionParameters) -> GroupDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GroupDao {
        return scope.get<AppDatabase>().groupDao
    }
}
