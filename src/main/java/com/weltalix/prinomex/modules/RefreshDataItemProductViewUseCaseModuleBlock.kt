/*
 * Registers RefreshDataItemProductViewUseCase as a Koin single, so all lookups share the one
 * instance its factory builds.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.usecases.RefreshDataItemProductViewUseCase
import org.koin.core.module.Module

val RefreshDataItemProductViewUseCaseModuleBlock: Module.() -> Unit = {
    single<RefreshDataItemProductViewUseCase>(definition = RefreshDataItemProductViewUseCaseFactory)
}
