/*
 * Wraps the ProductEntryAndExitLocalDataSource resolved from the Koin scope in a
 * ProductEntryAndExitRepositoryImpl.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.datasource.abstraction.ProductEntryAndExitLocalDataSource
import com.weltalix.prinomex.data.repository.ProductEntryAndExitRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The lookup is by the abstraction type, so whichever implementation the scope binds to
 * ProductEntryAndExitLocalDataSource is injected here.
 */
val provideProductEntryAndExitRepository = { scope: Scope, _: DefinitionParameters ->
    val localDataSource: ProductEntryAndExitLocalDataSource = scope.get()
    ProductEntryAndExitRepositoryImpl(localDataSource)
}
