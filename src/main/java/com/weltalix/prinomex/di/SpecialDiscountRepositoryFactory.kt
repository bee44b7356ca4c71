/*
 * Creates a SpecialDiscountRepositoryImpl around the SpecialDiscountDao obtained from the Koin
 * scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.SpecialDiscountDao
import com.weltalix.prinomex.data.repository.SpecialDiscountRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition parameters are ignored, so each call builds the repository only from what the scope
 * contains.
 */
val provideSpecialDiscountRepository = { scope: Scope, _: DefinitionParameters ->
    val specialDiscountDao: SpecialDiscountDao = scope.get()
    SpecialDiscountRepositoryImpl(
        specialDiscountDao
    )
}
