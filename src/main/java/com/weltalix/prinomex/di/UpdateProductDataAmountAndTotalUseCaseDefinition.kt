/*
 * Wires UpdateProductDataAmountAndTotalUseCase by resolving six dependencies from the Koin scope
 * and passing them positionally to its constructor. LoadProductDataUseCase receives these same six
 * in its definition, but this one omits the order-item, price-table, stock, notify, restricted-mix
 * and escalated repositories.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.SelectPriceTableProductBusiness
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateProductDataAmountAndTotalUseCase
import com.weltalix.prinomex.data.repository.SimilarProductRepositoryImpl
import com.weltalix.prinomex.domain.usecase.orderItem.SelectInclusionTypeCodeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateProductDataAmountAndTotalUseCaseDefinition :

    Function2<Scope, DefinitionParameters, UpdateProductDataAmountAndTotalUseCase> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateProductDataAmountAndTotalUseCase {

        // SimilarProductRepositoryImpl is requested by its concrete class, so the container must
        // register that exact type.
        return UpdateProductDataAmountAndTotalUseCase(

            scope.get<FinancierUtils>(),

            scope.get<GlobalValueUtils>(),

            scope.get<SimilarProductRepositoryImpl>(),

            scope.get<LoadValidOfferActivatorUseCase>(),

            scope.get<SelectPriceTableProductBusiness>(),

            scope.get<SelectInclusionTypeCodeUseCase>()

        )

    }

}
