/*
 * Koin definition function that wraps the ConfigurationDao resolved from the given scope in a new
 * ConfigurationRepositoryImpl.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.ConfigurationDao
import com.weltalix.prinomex.data.repository.ConfigurationRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfigurationRepositoryDefinition: Function2<Scope, DefinitionParameters, ConfigurationRepositoryImpl> {
    /**
     * Each invocation returns a fresh instance, and resolution throws if no ConfigurationDao is
     * registered.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ConfigurationRepositoryImpl =
        ConfigurationRepositoryImpl(
            scope.get<ConfigurationDao>()
        )
}
