/*
 * Registers the client DAO and repository as Koin singletons, each created once on first request.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module

object ClientRepositoryModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { ClientDaoDefinition(this,it) }
        module.single { ClientRepositoryDefinition(this,it) }
    }
}
