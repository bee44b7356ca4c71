/*
 * Builds a ValidatorConsistentSelectedClientDataUseCase for Koin through its no-argument
 * constructor, so nothing is resolved from the scope and the definition parameters go unused.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.data.validateData.ValidatorConsistentSelectedClientDataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ValidatorConsistentSelectedClientDataUseCaseDefinition : (Scope, DefinitionParameters) -> ValidatorConsistentSelectedClientDataUseCase {
    override fun invoke(scope: Scope, it: DefinitionParameters): ValidatorConsistentSelectedClientDataUseCase {
        return ValidatorConsistentSelectedClientDataUseCase()
    }
}
