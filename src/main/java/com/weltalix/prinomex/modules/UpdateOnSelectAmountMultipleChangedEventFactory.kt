/*
 * Builds UpdateOnSelectedAmountMultipleChangedEventUseCase around an
 * UpdateProductDataAmountAndTotalUseCase resolved from Koin.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.usecases.UpdateOnSelectedAmountMultipleChangedEventUseCase
import com.weltalix.prinomex.usecases.product_data.UpdateProductDataAmountAndTotalUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * UpdateProductDataAmountAndTotalUseCase is registered as a single, so this use case gets the same
 * instance as every other consumer.
 */
val UpdateOnSelectAmountMultipleChangedEventFactory: Scope.(DefinitionParameters) -> UpdateOnSelectedAmountMultipleChangedEventUseCase = {
    val updateProductDataAmountAndTotalUseCase = get<UpdateProductDataAmountAndTotalUseCase>()
    UpdateOnSelectedAmountMultipleChangedEventUseCase(updateProductDataAmountAndTotalUseCase)
}
