/*
 * Constructs a SubGroupStoreRepositoryImpl for Koin from a SubGroupStoreLocalDataSource and
 * GlobalValueUtils taken from the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.datasource.abstraction.store.SubGroupStoreLocalDataSource
import com.weltalix.prinomex.data.repository.store.SubGroupStoreRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SubGroupStoreRepositoryFactory :
    (Scope, DefinitionParameters) -> SubGroupStoreRepositoryImpl {
    /**
     * The data source is looked up by the SubGroupStoreLocalDataSource type itself, so the scope
     * must hold a binding for that type and not only for a class that implements it.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = SubGroupStoreRepositoryImpl(
        scope.get<SubGroupStoreLocalDataSource>(),
        scope.get<GlobalValueUtils>()
    )
}
