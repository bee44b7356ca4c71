/*
 * Builds ImportantProductClientUseCase for Koin from four repositories resolved in the given scope
 * and passed to the constructor in declaration order. DefinitionParameters are unused.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.ImportantProductClientRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.usecase.importantProductClient.ImportantProductClientUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object ProvideImportantProductClientUseCase : Function2<Scope, DefinitionParameters, ImportantProductClientUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ImportantProductClientUseCase {
        // Each scope.get resolves when invoke runs, not when the provider object is initialised. A
        // missing definition therefore surfaces only when the use case is first requested.
        return ImportantProductClientUseCase(
            scope.get<ImportantProductClientRepository>(),
            scope.get<ClientRepository>(),
            scope.get<GlobalValueRepository>(),
            scope.get<ProductRepository>(),
        )
    }

}
