/*
 * Registers singletons for the restricted-mix-client DAO and repository, forwarding the Koin scope
 * and parameters to the matching definition objects.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module

object RestrictedMixClientModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            single { RestrictedMixClientDaoDefinition.invoke(this, it) }
            // The repository definition fetches its DAO from the scope, and that lookup is met by
            // the singleton declared on the line above.
            single { RestrictedMixClientRepositoryDefinition.invoke(this, it) }
        }
    }

}
