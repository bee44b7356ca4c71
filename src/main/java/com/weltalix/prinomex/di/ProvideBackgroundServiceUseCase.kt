/*
 * Koin definition function that returns a new BackgroundServiceUseCase, built with no constructor
 * arguments and nothing taken from the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.BackgroundServiceUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideBackgroundServiceUseCase : (Scope, DefinitionParameters) -> BackgroundServiceUseCase {
    override fun invoke(scope: Scope, parm: DefinitionParameters): BackgroundServiceUseCase = BackgroundServiceUseCase()

}
