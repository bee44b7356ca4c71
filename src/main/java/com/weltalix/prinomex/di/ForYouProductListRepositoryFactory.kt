/*
 * Builds a ForYouProductListRepositoryImpl for Koin, resolving a ForYouProductListDao and
 * GlobalValueUtils from the calling scope and passing them in the constructor's order.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.ForYouProductListDao
import com.weltalix.prinomex.data.repository.ForYouProductListRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForYouProductListRepositoryFactory :
    (Scope, DefinitionParameters) -> ForYouProductListRepositoryImpl {
    /**
     * Arguments are resolved left to right, so a missing DAO definition fails before
     * GlobalValueUtils is looked up.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = ForYouProductListRepositoryImpl(
        scope.get<ForYouProductListDao>(),
        scope.get<GlobalValueUtils>()
    )
}
