/*
 * Builds UpdateProductDataAmountAndTotalUseCase from two utility objects and five product and
 * offer repositories, all resolved from the Koin scope. The amount-multiple event use case's
 * factory also injects the instance built here.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.BonusProductRepository
import com.weltalix.prinomex.model.repository.CustomerOfferRepository
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.SimilarProductRepository
import com.weltalix.prinomex.usecases.product_data.UpdateProductDataAmountAndTotalUseCase
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The seven get calls resolve in the order listed and feed the constructor positionally, so any
 * change to the constructor's parameter order needs a matching change here. A missing definition
 * stops construction.
 */
val UpdateProductDataAmountAndTotalUseCaseFactory: Scope.(DefinitionParameters) -> UpdateProductDataAmountAndTotalUseCase  = {
    UpdateProductDataAmountAndTotalUseCase(
        get<FinancierUtils>(),
        get<GlobalValueUtils>(),
        get<SimilarProductRepository>(),
        get<OfferActivatorProductRepository>(),
        get<OfferRepository>(),
        get<CustomerOfferRepository>(),
        get<BonusProductRepository>()
    )
}
