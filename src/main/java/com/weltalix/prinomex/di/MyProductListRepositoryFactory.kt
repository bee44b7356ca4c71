/*
 * Builds a MyProductListRepositoryImpl over the MyProductListDao taken from the Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.MyProductListDao
import com.weltalix.prinomex.data.repository.MyProductListRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The named argument binds the DAO to the myProductListDao constructor parameter, and the
 * definition parameters are discarded.
 */
val provideMyProductListRepository = { scope: Scope, _: DefinitionParameters ->
    val myProductListDao: MyProductListDao = scope.get()
    MyProductListRepositoryImpl(
        myProductListDao = myProductListDao
    )
}
