/*
 * Creates a GlobalValueRepositoryImpl for Koin from a GlobalValueDao and an AppParamsRepository,
 * both taken from the scope passed to invoke.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.GlobalValueDao
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GlobalValueRepositoryFactory :
    (Scope, DefinitionParameters) -> GlobalValueRepositoryImpl {
    /**
     * AppParamsRepository is looked up by that type, so whichever binding the scope holds for it
     * is injected.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = GlobalValueRepositoryImpl(
        scope.get<GlobalValueDao>(),
        scope.get<AppParamsRepository>(),
    )
}
