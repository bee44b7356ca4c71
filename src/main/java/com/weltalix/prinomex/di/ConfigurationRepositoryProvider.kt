/*
 * Builds a ConfigurationRepositoryImpl for Koin from the ConfigurationDao found in the requesting
 * scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.ConfigurationDao
import com.weltalix.prinomex.data.repository.ConfigurationRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConfigurationRepositoryProvider : (Scope, DefinitionParameters) -> ConfigurationRepositoryImpl {
    /**
     * The lookup parameters are never read, so the result depends only on what the scope supplies.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfigurationRepositoryImpl {
        return ConfigurationRepositoryImpl(
            scope.get<ConfigurationDao>()
        )
    }
}
