/*
 * Registers two singletons into a passed Koin module: a DAO taken from the app database and a
 * repository built from injected dependencies.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.ProductExceptionRepository
import com.weltalix.prinomex.utils.App
import org.koin.core.module.Module

internal object ProductExceptionRepositoryModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // This lambda runs only on first lookup, so App.db must be initialised by then.
        module.single { App.db.productExceptionDao }
        module.single { ProductExceptionRepository(get(), get()) }
    }
}
