/*
 * Creates ClientRepository with its single dependency looked up by type in the Koin scope, which
 * fails if no definition matches.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.ClientRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ClientRepositoryDefinition : (Scope, DefinitionParameters) -> ClientRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ClientRepository(scope.get())
}
