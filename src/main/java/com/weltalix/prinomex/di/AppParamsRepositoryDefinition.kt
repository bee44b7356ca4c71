/*
 * Builds an AppParamsRepositoryImpl for Koin by fetching its AppParamsDao from the scope the
 * definition runs in, so a module can pass this object as a definition lambda.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.AppParamsDao
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AppParamsRepositoryDefinition : (Scope, DefinitionParameters) -> AppParamsRepositoryImpl {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppParamsRepositoryImpl {

        return AppParamsRepositoryImpl(
            appParamsDao = scope.get<AppParamsDao>(),
        )
    }
}
