/*
 * Gives Koin a RestrictedMixRepositoryImpl built on the RestrictedMixDao resolved from the calling
 * scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.RestrictedMixDao
import com.weltalix.prinomex.data.repository.RestrictedMixRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RestrictedMixRepositoryProvider : (Scope, DefinitionParameters) -> RestrictedMixRepositoryImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RestrictedMixRepositoryImpl {
        // The DAO is the only dependency, and the supplied DefinitionParameters are not read.
        return RestrictedMixRepositoryImpl(
            scope.get<RestrictedMixDao>()
        )
    }
}
