/*
 * Builds a SpecialTrackRepositoryImpl for Koin from the SpecialTrackDao held in the supplied
 * scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.SpecialTrackDao
import com.weltalix.prinomex.data.repository.SpecialTrackRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The object keeps no state, so the same instance can be invoked repeatedly.
 */
internal object SpecialTrackRepositoryFactory :
    (Scope, DefinitionParameters) -> SpecialTrackRepositoryImpl {
    override fun invoke(scope: Scope, it: DefinitionParameters) = SpecialTrackRepositoryImpl(
        scope.get<SpecialTrackDao>(),
    )
}
