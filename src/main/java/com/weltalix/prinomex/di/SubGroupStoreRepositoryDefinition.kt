/*
 * Builds a SubGroupStoreRepositoryImpl for Koin from GlobalValueUtils and a local data source
 * requested by its abstraction type, so whichever implementation Koin binds is used.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.datasource.abstraction.store.SubGroupStoreLocalDataSource
import com.weltalix.prinomex.data.repository.store.SubGroupStoreRepositoryImpl
import org.koin.core.definition.Definition

internal val SubGroupStoreRepositoryDefinition: Definition<SubGroupStoreRepositoryImpl> = {
    SubGroupStoreRepositoryImpl(
        get<SubGroupStoreLocalDataSource>(),
        get<GlobalValueUtils>()
    )
}
