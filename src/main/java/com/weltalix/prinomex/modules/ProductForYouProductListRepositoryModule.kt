/*
 * Adds a singleton DAO from the app database and a singleton repository to a passed Koin module,
 * both created lazily on first lookup.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.ProductForYouProductListRepository
import com.weltalix.prinomex.utils.App
import org.koin.core.module.Module

internal object ProductForYouProductListRepositoryModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { App.db.productForYouProductListDao }
        // Koin resolves each get() by parameter type, so every type needed here must be registered
        // in some loaded module.
        module.single { ProductForYouProductListRepository(get(), get()) }
    }
}
