/*
 * Builds a BaseLoadProductDataUseCase for Koin. The object is itself a function of (Scope,
 * DefinitionParameters), so it can stand wherever a definition lambda is expected. Each call pulls
 * six collaborators from the given scope and constructs a new instance.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.BaseLoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.SelectPriceTableProductBusiness
import com.weltalix.prinomex.data.repository.SimilarProductRepositoryImpl
import com.weltalix.prinomex.domain.usecase.orderItem.SelectInclusionTypeCodeUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BaseLoadProductDataUseCaseDefinition : (Scope, DefinitionParameters) -> BaseLoadProductDataUseCase {
    /**
     * Arguments are positional, so this get order must follow the constructor's parameter order.
     * If a requested type is not registered in the scope, Koin throws here, when the instance is
     * first created.
     */
    override fun invoke(scopeParams: Scope, defParams: DefinitionParameters) =
        BaseLoadProductDataUseCase(
            scopeParams.get<FinancierUtils>(),
            scopeParams.get<GlobalValueUtils>(),
            scopeParams.get<SimilarProductRepositoryImpl>(),
            scopeParams.get<LoadValidOfferActivatorUseCase>(),
            scopeParams.get<SelectPriceTableProductBusiness>(),
            scopeParams.get<SelectInclusionTypeCodeUseCase>()
        )
}
