/*
 * Builds a price table product repository, with both of its constructor arguments resolved from
 * the Koin scope.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.PriceTableProductRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PriceTableProductRepositoryFactory : (Scope, DefinitionParameters) -> PriceTableProductRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PriceTableProductRepository {
        // priceTableProdDao is resolved by type, so it gets the PriceTableProductDao singleton
        // from the companion module.
        return PriceTableProductRepository(
            priceTableProdDao = scope.get(),
            globalValueUtils = scope.get()
        )
    }
}
