/*
 * Supplies StartAutoPartialSyncUseCase to Koin: invoke resolves GlobalValueUtils from the scope
 * and passes it to the constructor, the same wiring that StartAutoFullSyncBusiness gets in its own
 * definition.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.sync.StartAutoPartialSyncUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StartAutoPartialSyncUseCaseDefinition :

    Function2<Scope, DefinitionParameters, StartAutoPartialSyncUseCase> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): StartAutoPartialSyncUseCase {

        return StartAutoPartialSyncUseCase(

            scope.get<GlobalValueUtils>()

        )

    }

}
