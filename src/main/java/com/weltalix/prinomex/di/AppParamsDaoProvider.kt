/*
 * Hands Koin the AppParamsDao by resolving AppDatabase from the given scope. The parameters
 * argument is ignored and exists only to match the shape of a Koin definition lambda.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.AppParamsDao
import com.weltalix.prinomex.data.local.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppParamsDaoProvider : (Scope, DefinitionParameters) -> AppParamsDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppParamsDao {
        return scope.get<AppDatabase>().appParamsDao
    }
}
