/*
 * Builds a PriceTableClientRepositoryImpl for Koin from the given scope, resolving its DAO,
 * GlobalValueUtils and the AppParamsRepository interface.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.PriceTableClientDao
import com.weltalix.prinomex.data.repository.PriceTableClientRepositoryImpl
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PriceTableClientRepositoryDefinition : (Scope, DefinitionParameters) -> PriceTableClientRepositoryImpl {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PriceTableClientRepositoryImpl {

        // AppParamsRepository is resolved by interface, so whichever implementation the modules
        // bind for it is injected here; each missing binding throws from get.
        return PriceTableClientRepositoryImpl(
            priceTableClientDao = scope.get<PriceTableClientDao>(),
            globalValueUtils = scope.get<GlobalValueUtils>(),
            appParamsRepository = scope.get<AppParamsRepository>()
        )
    }
}
