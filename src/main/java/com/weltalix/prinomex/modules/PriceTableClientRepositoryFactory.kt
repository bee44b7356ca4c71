/*
 * Builds a price table client repository from three dependencies, each resolved from the Koin
 * scope by type.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.PriceTableClientRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PriceTableClientRepositoryFactory : (Scope, DefinitionParameters) -> PriceTableClientRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PriceTableClientRepository {
        // The product repository must also be registered in the same Koin context, or resolution
        // fails when this singleton is first requested.
        return PriceTableClientRepository(
            productRepository = scope.get(),
            priceTableClientDao = scope.get(),
            globalValueUtils = scope.get()
        )
    }
}
