/*
 * Adds to a passed Koin module a singleton DAO from the app database and a singleton repository
 * built from two injected dependencies.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.ProductStockRepository
import com.weltalix.prinomex.utils.App
import org.koin.core.module.Module

internal object ProductStockRepositoryModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { App.db.productStockDao }
        module.single {
                // Built on first lookup, so App.db and both resolved types must be available by
                // then.
                ProductStockRepository(
                    get(),
                    get()
                )
            }
    }
}
