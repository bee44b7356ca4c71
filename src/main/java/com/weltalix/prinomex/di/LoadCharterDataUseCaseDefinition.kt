/*
 * Builds a LoadCharterDataUseCase for Koin, pulling the client repository implementation and the
 * charter state check from the given scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.CheckCharterStateBusiness
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterDataUseCase
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadCharterDataUseCaseDefinition :
    Function2<Scope, DefinitionParameters, LoadCharterDataUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadCharterDataUseCase {
        // Both types must be registered in that scope for get to resolve them.
        return LoadCharterDataUseCase(scope.get<ClientRepositoryImpl>(), scope.get<CheckCharterStateBusiness>())
    }
}
