/*
 * Builds a ValidatorConsistentSelectedSubsidiaryDataUseCase for Koin through its no-argument
 * constructor, so nothing is taken from the scope and the definition parameters are never read.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.data.validateData.ValidatorConsistentSelectedSubsidiaryDataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ValidatorConsistentSelectedSubsidiaryDataUseCaseDefinition : (Scope, DefinitionParameters) -> ValidatorConsistentSelectedSubsidiaryDataUseCase {
    override fun invoke(scope: Scope, it: DefinitionParameters): ValidatorConsistentSelectedSubsidiaryDataUseCase {
        return ValidatorConsistentSelectedSubsidiaryDataUseCase()
    }
}
