/*
 * Koin factory for ConfigurationDao that takes the instance from App.db's getConfigurationDao and
 * uses neither the scope nor the parameters.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.ConfigurationDao
import com.weltalix.prinomex.utils.App
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConfigurationDaoDefinition : (Scope, DefinitionParameters) -> ConfigurationDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfigurationDao = App.db.getConfigurationDao()
}
