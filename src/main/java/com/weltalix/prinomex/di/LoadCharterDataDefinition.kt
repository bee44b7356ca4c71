/*
 * Builds a LoadCharterDataUseCase from the Koin scope, giving it a client repository and a
 * charter-state checker, with the parameters ignored.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.CheckCharterStateBusiness
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterDataUseCase
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadCharterDataDefinition : (Scope, DefinitionParameters) -> LoadCharterDataUseCase {
    /**
     * The client repository is requested by its concrete ClientRepositoryImpl class, so a
     * definition must be registered under that class.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = LoadCharterDataUseCase(
        clientRepository = scope.get<ClientRepositoryImpl>(),
        checkCharterStateBusiness = scope.get<CheckCharterStateBusiness>()
    )
}
