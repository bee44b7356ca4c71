/*
 * Gives Koin a SelectInclusionTypeCodeUseCase that needs nothing from the scope, so each
 * invocation returns a fresh instance built with its no-argument constructor.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.orderItem.SelectInclusionTypeCodeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OnChangeItemWhenStoreVisionActiveDefinition : Function2<Scope, DefinitionParameters, SelectInclusionTypeCodeUseCase> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): SelectInclusionTypeCodeUseCase = SelectInclusionTypeCodeUseCase()
}
