package com.weltalix.prinomex.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

// Parameters used when resolving SaveDataSyncUseCase for PartialSyncUtils
internal object PartialSyncUtilsDefaultParameters : Function0<DefinitionParameters> {
  /**
   * Supplies a single false argument to the SaveDataSyncUseCase definition.
   */
  override fun invoke(): DefinitionParameters = parametersOf(false)
}
