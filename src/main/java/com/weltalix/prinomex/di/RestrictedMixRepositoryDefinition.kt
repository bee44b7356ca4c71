/*
 * Provides a Koin definition function that builds a RestrictedMixRepositoryImpl from the
 * RestrictedMixDao already registered in the resolving scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.RestrictedMixDao
import com.weltalix.prinomex.data.repository.RestrictedMixRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RestrictedMixRepositoryDefinition : Function2<Scope, DefinitionParameters, RestrictedMixRepositoryImpl> {
    /**
     * Definition parameters are ignored, so the DAO must be registered in the scope beforehand.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = RestrictedMixRepositoryImpl(
        scope.get<RestrictedMixDao>()
    )

}
