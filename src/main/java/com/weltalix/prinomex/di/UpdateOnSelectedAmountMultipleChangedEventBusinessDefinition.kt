/*
 * Koin definition that assembles UpdateOnSelectedAmountMultipleChangedEventBusiness from two
 * product-data use cases resolved from the calling scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.UpdateOnSelectedAmountMultipleChangedEventBusiness
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateProductDataAmountAndTotalUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UpdateOnSelectedAmountMultipleChangedEventBusinessDefinition : (Scope, DefinitionParameters) -> UpdateOnSelectedAmountMultipleChangedEventBusiness {
    /**
     * The amount-and-total use case is passed first here. The bottom-view definition takes the
     * same two types in the opposite order, each matching its own constructor.
     */
    override fun invoke(scopeParams: Scope, defParams: DefinitionParameters) =
        UpdateOnSelectedAmountMultipleChangedEventBusiness(
            scopeParams.get<UpdateProductDataAmountAndTotalUseCase>(),
            scopeParams.get<UpdateMutableValueInProductPresentationUseCase>()
        )
}
