/*
 * Registers two Koin singletons, the bonus product DAO and its repository, each built by its
 * definition object.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module

object BonusProductRepositoryModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { BonusProductDaoDefinition(this, it) }
        module.single { BonusProductRepositoryDefinition(this, it) }
    }
}
