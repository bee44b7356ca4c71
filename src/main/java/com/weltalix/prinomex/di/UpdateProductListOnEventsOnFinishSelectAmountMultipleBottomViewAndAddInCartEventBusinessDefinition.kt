/*
 * Koin definition that constructs the business class named like this object minus the Definition
 * suffix, from two product-data use cases found in the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusiness
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateProductDataAmountAndTotalUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusinessDefinition : (Scope, DefinitionParameters) -> UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusiness {
    /**
     * The presentation-update use case is passed first and amount-and-total second, the reverse of
     * the amount-multiple-changed definition. The order must follow this constructor.
     */
    override fun invoke(scopeParams: Scope, defParams: DefinitionParameters) =
        UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusiness(
            scopeParams.get<UpdateMutableValueInProductPresentationUseCase>(),
            scopeParams.get<UpdateProductDataAmountAndTotalUseCase>()
        )
}
