/*
 * Registers the charter DAO and repository as Koin singletons, passing the scope and parameters on
 * to each definition.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module

object CharterRepositoryModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { CharterDaoDefinition(this, it) }
        module.single { CharterRepositoryDefinition(this, it) }
    }
}
