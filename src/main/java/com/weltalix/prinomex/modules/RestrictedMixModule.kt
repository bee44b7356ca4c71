/*
 * Adds singleton definitions for the restricted-mix DAO and repository to the given Koin module,
 * each delegating to its definition object.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module

object RestrictedMixModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            single { RestrictedMixDaoDefinition.invoke(this, it) }
            single { RestrictedMixRepositoryDefinition.invoke(this, it) }
        }
    }

}
