/*
 * Builds a SimilarProductRepositoryImpl for Koin from the calling scope's SimilarProductDao and
 * GlobalValueUtils, in constructor order, and ignores the definition parameters; resolution fails
 * if either is unregistered.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.SimilarProductDao
import com.weltalix.prinomex.data.repository.SimilarProductRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val SimilarProductRepositoryDefinition = { scope: Scope, _: DefinitionParameters ->
    SimilarProductRepositoryImpl(
        scope.get<SimilarProductDao>(),
        scope.get<GlobalValueUtils>()
    )
}
