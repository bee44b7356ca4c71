/*
 * Koin definition function that produces an ImportantProductClientRepositoryImpl backed by the
 * ImportantProductClientDao resolved from the calling scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.ImportantProductClientDao
import com.weltalix.prinomex.data.repository.ImportantProductClientRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ImportantProductClientRepositoryDefinition: Function2<Scope, DefinitionParameters, ImportantProductClientRepositoryImpl> {
    /**
     * A new repository is returned on every call, and Koin throws if the DAO has no definition.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ImportantProductClientRepositoryImpl =
        ImportantProductClientRepositoryImpl(
            scope.get<ImportantProductClientDao>()
        )
}
