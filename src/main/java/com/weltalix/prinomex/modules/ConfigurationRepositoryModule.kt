/*
 * Adds the configuration DAO and repository to a Koin module as singletons and hands their
 * construction to the definition objects.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module

object ConfigurationRepositoryModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { ConfigurationDaoDefinition(this,it) }
        module.single { ConfigurationRepositoryDefinition(this,it) }
    }
}
