/*
 * Gives Koin a new ButtonLuckyVisibilityUseCase on each call, with no dependencies taken from the
 * scope and the definition parameters left unused.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.catalogProduct.ButtonLuckyVisibilityUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ButtonLuckyVisibilityUseCaseFactory :
    Function2<Scope, DefinitionParameters, ButtonLuckyVisibilityUseCase> {
    /**
     * Nothing is looked up here, so this factory can never fail because a Koin definition is
     * missing.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters):
            ButtonLuckyVisibilityUseCase =
        ButtonLuckyVisibilityUseCase()
}
