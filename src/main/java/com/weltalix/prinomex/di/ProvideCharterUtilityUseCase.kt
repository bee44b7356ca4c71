/*
 * Koin definition function that constructs a CharterUtilityUseCase with no arguments, whatever
 * scope and definition parameters it receives.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.charter.CharterUtilityUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideCharterUtilityUseCase : (Scope, DefinitionParameters) -> CharterUtilityUseCase {
    override fun invoke(scope: Scope, parm: DefinitionParameters): CharterUtilityUseCase = CharterUtilityUseCase()
}
