/*
 * Registers UpdateOnSelectedAmountMultipleChangedEventUseCase as a Koin single, which its factory
 * creates on the first lookup.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.usecases.UpdateOnSelectedAmountMultipleChangedEventUseCase
import org.koin.core.module.Module

val UpdateOnSelectAmountMultipleChangedEventModuleBlock: Module.() -> Unit = {
    single<UpdateOnSelectedAmountMultipleChangedEventUseCase>(definition = UpdateOnSelectAmountMultipleChangedEventFactory)
}
