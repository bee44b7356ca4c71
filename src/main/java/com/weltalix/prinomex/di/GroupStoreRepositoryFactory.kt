/*
 * Creates a GroupStoreRepositoryImpl from two dependencies resolved from the Koin scope, the group
 * store local data source and GlobalValueUtils, passed by position.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.datasource.abstraction.store.GroupStoreLocalDataSource
import com.weltalix.prinomex.data.repository.store.GroupStoreRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both scope.get() calls run on each invocation, and if either type has no definition in the
 * scope, Koin throws before the repository is built.
 */
val provideGroupStoreRepository = { scope: Scope, _: DefinitionParameters ->
    val groupStoreLocalDataSource: GroupStoreLocalDataSource = scope.get()
    val globalValueUtils: GlobalValueUtils = scope.get()
    GroupStoreRepositoryImpl(
        groupStoreLocalDataSource,
        globalValueUtils
    )
}
