/*
 * Registers two Koin singletons, the product-to-notify DAO and its repository. Each is built by
 * passing the current scope and parameters to its definition object.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module

object ProductToNotifyModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.apply {
            // Koin runs this lambda once, when the DAO is first requested, and reuses the result
            // for every later lookup.
            single { ProductToNotifyDaoDefinition.invoke(this, it) }
            single {
                ProductToNotifyRepositoryDefinition.invoke(
                    this,
                    it
                )
            }
        }
    }

}
