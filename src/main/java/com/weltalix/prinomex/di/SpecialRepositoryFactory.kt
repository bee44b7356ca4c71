/*
 * Builds a SpecialRepositoryImpl from three DAOs, SpecialDao, SpecialProductDao and
 * SpecialPersistenceDao, each resolved from the Koin scope by its declared type.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.SpecialDao
import com.weltalix.prinomex.data.local.dao.SpecialPersistenceDao
import com.weltalix.prinomex.data.local.dao.SpecialProductDao
import com.weltalix.prinomex.data.repository.SpecialRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Named arguments bind each DAO to its matching constructor parameter, so the order here need not
 * follow the constructor, and any missing definition makes Koin throw.
 */
val provideSpecialRepository = { scope: Scope, _: DefinitionParameters ->
    val specialDao: SpecialDao = scope.get()
    val specialProductDao: SpecialProductDao = scope.get()
    val specialPersistenceDao: SpecialPersistenceDao = scope.get()
    SpecialRepositoryImpl(
        specialDao = specialDao,
        specialProductDao = specialProductDao,
        specialPersistenceDao = specialPersistenceDao
    )
}
