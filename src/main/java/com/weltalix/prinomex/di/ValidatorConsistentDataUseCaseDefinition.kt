/*
 * Builds a ValidatorConsistentDataUseCase for Koin, filling all five constructor arguments with
 * scope.get(), where each lookup type is inferred from that parameter's declared type; definition
 * parameters are ignored.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.data.validateData.ValidatorConsistentDataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ValidatorConsistentDataUseCaseDefinition : (Scope, DefinitionParameters) -> ValidatorConsistentDataUseCase {
    override fun invoke(scope: Scope, it: DefinitionParameters): ValidatorConsistentDataUseCase {
        return ValidatorConsistentDataUseCase(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
