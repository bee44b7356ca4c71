/*
 * Builds a ProductStockRepositoryImpl for Koin from the scope's ProductStockDao and
 * GlobalValueUtils, in that constructor order, and ignores the definition parameters; resolution
 * throws if either is missing.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.ProductStockDao
import com.weltalix.prinomex.data.repository.ProductStockRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ProductStockRepositoryDefinition = { scope: Scope, _: DefinitionParameters ->
    ProductStockRepositoryImpl(
        scope.get<ProductStockDao>(),
        scope.get<GlobalValueUtils>()
    )
}
