/*
 * Builds CharterRepository by resolving both constructor arguments from the Koin scope, each
 * matched by its parameter's declared type.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.CharterRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CharterRepositoryDefinition : (Scope, DefinitionParameters) -> CharterRepository{
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        CharterRepository(scope.get(), scope.get())
}
