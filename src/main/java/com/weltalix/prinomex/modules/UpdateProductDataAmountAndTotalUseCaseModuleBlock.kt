/*
 * Registers UpdateProductDataAmountAndTotalUseCase as a Koin single, so
 * UpdateOnSelectAmountMultipleChangedEventFactory and all other lookups share one instance.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.usecases.product_data.UpdateProductDataAmountAndTotalUseCase
import org.koin.core.module.Module

val UpdateProductDataAmountAndTotalUseCaseModuleBlock: Module.() -> Unit = {
    single<UpdateProductDataAmountAndTotalUseCase>(definition = UpdateProductDataAmountAndTotalUseCaseFactory)
}
