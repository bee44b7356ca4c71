/*
 * Assembles LoadProductDataUseCase from twelve dependencies fetched from the Koin scope: two
 * utility objects, seven concrete repository classes and three other use cases or business
 * objects. invoke resolves them one after another in argument order and passes them straight to
 * the constructor, with nothing cached or transformed here.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.SelectPriceTableProductBusiness
import com.weltalix.prinomex.data.repository.EscalatedRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.PriceTableClientRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductStockRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductToNotifyRepositoryImpl
import com.weltalix.prinomex.data.repository.RestrictedMixRepositoryImpl
import com.weltalix.prinomex.data.repository.SimilarProductRepositoryImpl
import com.weltalix.prinomex.domain.usecase.orderItem.SelectInclusionTypeCodeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadProductDataUseCaseDefinition :

    Function2<Scope, DefinitionParameters, LoadProductDataUseCase> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadProductDataUseCase {

        // The repositories are looked up by their Impl classes rather than by any interface, so
        // the container must resolve each of those exact classes. The argument order mirrors the
        // constructor's parameter order.
        return LoadProductDataUseCase(

            scope.get<FinancierUtils>(),

            scope.get<OrderItemRepositoryImpl>(),

            scope.get<PriceTableClientRepositoryImpl>(),

            scope.get<ProductStockRepositoryImpl>(),

            scope.get<GlobalValueUtils>(),

            scope.get<SimilarProductRepositoryImpl>(),

            scope.get<ProductToNotifyRepositoryImpl>(),

            scope.get<RestrictedMixRepositoryImpl>(),

            scope.get<EscalatedRepositoryImpl>(),

            scope.get<LoadValidOfferActivatorUseCase>(),

            scope.get<SelectPriceTableProductBusiness>(),

            scope.get<SelectInclusionTypeCodeUseCase>()

        )

    }

}
