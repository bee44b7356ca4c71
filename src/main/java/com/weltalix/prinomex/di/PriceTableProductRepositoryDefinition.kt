/*
 * Builds a PriceTableProductRepositoryImpl for Koin by resolving its PriceTableProductDao and the
 * shared GlobalValueUtils from the scope this definition runs in.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.PriceTableProductDao
import com.weltalix.prinomex.data.repository.PriceTableProductRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PriceTableProductRepositoryDefinition : (Scope, DefinitionParameters) -> PriceTableProductRepositoryImpl {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PriceTableProductRepositoryImpl {

        // Named arguments tie each resolved value to its parameter; a missing registration makes
        // get throw here.
        return PriceTableProductRepositoryImpl(
            priceTableProductDao = scope.get<PriceTableProductDao>(),
            globalValueUtils = scope.get<GlobalValueUtils>()
        )
    }
}
