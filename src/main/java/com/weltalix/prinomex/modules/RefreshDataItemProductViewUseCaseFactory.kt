/*
 * Builds a RefreshDataItemProductViewUseCase with no dependencies and ignores the definition
 * parameters Koin passes in.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.usecases.RefreshDataItemProductViewUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val RefreshDataItemProductViewUseCaseFactory: Scope.(DefinitionParameters) -> RefreshDataItemProductViewUseCase = {
    RefreshDataItemProductViewUseCase()
}
