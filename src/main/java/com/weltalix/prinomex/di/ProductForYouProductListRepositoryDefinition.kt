/*
 * Builds a ProductForYouProductListRepositoryImpl for Koin by resolving its
 * ProductForYouProductListDao and the shared GlobalValueUtils from the scope this definition runs
 * in.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.ProductForYouProductListDao
import com.weltalix.prinomex.data.repository.ProductForYouProductListRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProductForYouProductListRepositoryDefinition : (Scope, DefinitionParameters) -> ProductForYouProductListRepositoryImpl {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductForYouProductListRepositoryImpl {
        // Each get call throws if its type has no registration reachable from this scope, so both
        // bindings must be declared first.
        return ProductForYouProductListRepositoryImpl(
            productForYouProductListDao = scope.get<ProductForYouProductListDao>(),
            globalValueUtils = scope.get<GlobalValueUtils>()
        )
    }
}
