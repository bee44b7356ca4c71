/*
 * Resolves AppDatabase from the Koin scope it is passed and returns its globalValueDao. Because
 * the object implements the two-argument function type, daoModule can call invoke on it directly.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.GlobalValueDao
import com.weltalix.prinomex.data.local.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GlobalValueDaoProvider : (Scope, DefinitionParameters) -> GlobalValueDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GlobalValueDao {
        return scope.get<AppDatabase>().globalValueDao
    }
}
