/*
 * Provides FrozenPriceProductsAndDisabledOffersUseCase to Koin, under a provider name that differs
 * from the class it builds. It resolves seven dependencies from the given scope and passes them
 * positionally. DefinitionParameters are unused.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.product_data.SelectPriceTableProductBusiness
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.domain.repository.PriceTableClientRepository
import com.weltalix.prinomex.domain.repository.PriceTableProductRepository
import com.weltalix.prinomex.domain.repository.PriceTableRepository
import com.weltalix.prinomex.domain.usecase.frozenPrice.FrozenPriceProductsAndDisabledOffersUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object ProvideFrozenPriceProductsUseCase : Function2<Scope, DefinitionParameters, FrozenPriceProductsAndDisabledOffersUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FrozenPriceProductsAndDisabledOffersUseCase {
        // The argument order must follow the constructor's parameter list. Each get names its type
        // explicitly, so an argument in the wrong slot is caught at compile time only when the
        // types are unrelated. Each invoke returns a new instance.
        return FrozenPriceProductsAndDisabledOffersUseCase(
            scope.get<OfferActivatorProductRepository>(),
            scope.get<GlobalValueUtils>(),
            scope.get<AppParamsRepository>(),
            scope.get<SelectPriceTableProductBusiness>(),
            scope.get<PriceTableProductRepository>(),
            scope.get<PriceTableRepository>(),
            scope.get<PriceTableClientRepository>(),
        )
    }

}
