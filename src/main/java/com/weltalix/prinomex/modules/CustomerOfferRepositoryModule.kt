/*
 * Registers the customer offer DAO and repository as Koin singletons, so every injection receives
 * the same instance.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module

object CustomerOfferRepositoryModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { CustomerOfferDaoDefinition(this,it) }
        module.single { CustomerOfferRepositoryDefinition(this,it) }
    }
}
