/*
 * Registers UpdatePaymentsUseCase as a Koin single that UpdatePaymentUseCaseFactory builds.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.usecases.UpdatePaymentsUseCase
import org.koin.core.module.Module

val UpdatePaymentUseCaseModuleBlock: Module.() -> Unit = {
    single<UpdatePaymentsUseCase>(definition = UpdatePaymentUseCaseFactory)
}
