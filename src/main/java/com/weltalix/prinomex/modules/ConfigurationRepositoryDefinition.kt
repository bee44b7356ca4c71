/*
 * Builds ConfigurationRepository from one dependency that the Koin scope resolves by the
 * constructor parameter's type.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.ConfigurationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConfigurationRepositoryDefinition : (Scope, DefinitionParameters) -> ConfigurationRepository{
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ConfigurationRepository(scope.get())
}
