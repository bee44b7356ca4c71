/*
 * Builds a RestrictedMixClientRepositoryImpl for Koin from the RestrictedMixClientDao and
 * GlobalValueUtils resolved in the calling scope, in constructor order, and ignores the definition
 * parameters; an unregistered type makes resolution throw.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.RestrictedMixClientDao
import com.weltalix.prinomex.data.repository.RestrictedMixClientRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val RestrictedMixClientRepositoryDefinition = { scope: Scope, _: DefinitionParameters ->
    RestrictedMixClientRepositoryImpl(
        scope.get<RestrictedMixClientDao>(),
        scope.get<GlobalValueUtils>()
    )
}
