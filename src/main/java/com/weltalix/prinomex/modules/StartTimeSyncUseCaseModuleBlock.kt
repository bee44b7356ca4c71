/*
 * Registers StartTimeSyncUseCase as a Koin single that StartTimeSyncUseCaseFactory builds.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.usecases.StartTimeSyncUseCase
import org.koin.core.module.Module

val StartTimeSyncUseCaseModuleBlock: Module.() -> Unit = {
    single<StartTimeSyncUseCase>(definition = StartTimeSyncUseCaseFactory)
}
