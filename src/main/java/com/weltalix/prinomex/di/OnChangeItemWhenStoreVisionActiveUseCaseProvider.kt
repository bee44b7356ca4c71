/*
 * Builds a SelectInclusionTypeCodeUseCase for Koin with no dependencies, ignoring both the scope
 * and the parameters, so each invoke simply constructs a new instance.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.orderItem.SelectInclusionTypeCodeUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OnChangeItemWhenStoreVisionActiveUseCaseProvider :
    (Scope, DefinitionParameters) -> SelectInclusionTypeCodeUseCase {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SelectInclusionTypeCodeUseCase = SelectInclusionTypeCodeUseCase()
}
