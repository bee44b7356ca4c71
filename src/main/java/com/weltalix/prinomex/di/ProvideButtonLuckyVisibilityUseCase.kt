/*
 * Koin definition function that constructs a ButtonLuckyVisibilityUseCase with no dependencies, so
 * the scope and the definition parameters play no part in building it.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.catalogProduct.ButtonLuckyVisibilityUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideButtonLuckyVisibilityUseCase : (Scope, DefinitionParameters) -> ButtonLuckyVisibilityUseCase {
    override fun invoke(scope: Scope, parm: DefinitionParameters): ButtonLuckyVisibilityUseCase =
        ButtonLuckyVisibilityUseCase()
}
