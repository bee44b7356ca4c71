/*
 * Koin definition for UpdateProductDataMutableValueUseCase. It resolves the same six collaborators
 * as the BaseLoadProductDataUseCase definition plus OrderItemRepositoryImpl, which must stay
 * second in the argument list to match the constructor.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.SelectPriceTableProductBusiness
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateProductDataMutableValueUseCase
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.SimilarProductRepositoryImpl
import com.weltalix.prinomex.domain.usecase.orderItem.SelectInclusionTypeCodeUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UpdateProductDataMutableValueUseCaseDefinition : (Scope, DefinitionParameters) -> UpdateProductDataMutableValueUseCase {
    /**
     * Each invoke builds a new use case, while every get runs against the scope passed in. Scoped
     * collaborators are therefore shared with whatever that scope has already created.
     */
    override fun invoke(scopeParams: Scope, defParams: DefinitionParameters) =
        UpdateProductDataMutableValueUseCase(
            scopeParams.get<FinancierUtils>(),
            scopeParams.get<OrderItemRepositoryImpl>(),
            scopeParams.get<GlobalValueUtils>(),
            scopeParams.get<SimilarProductRepositoryImpl>(),
            scopeParams.get<LoadValidOfferActivatorUseCase>(),
            scopeParams.get<SelectPriceTableProductBusiness>(),
            scopeParams.get<SelectInclusionTypeCodeUseCase>()
        )
}
