/*
 * Creates a CharterUtilityUseCase for Koin with no dependencies, so the scope and the definition
 * parameters both go unused on every call.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.charter.CharterUtilityUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CharterUtilityUseCaseFactory : Function2<Scope, DefinitionParameters, CharterUtilityUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CharterUtilityUseCase =
        CharterUtilityUseCase()
}
