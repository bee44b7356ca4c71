/*
 * Registers a singleton DAO and an eagerly built repository with six injected dependencies into a
 * passed Koin module.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.utils.App
import org.koin.core.module.Module

internal object ProductRepositoryModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { App.db.productDao }
        // createdAtStart builds the repository when Koin starts, so App.db and all six
        // dependencies must resolve at startup rather than at first use.
        module.single(
            createdAtStart = true
        ) {
            ProductRepository(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
