/*
 * Supplies ResetGlobalValueUtilDataUseCase with the GlobalValueUtils instance bound in the Koin
 * scope, ignoring any definition parameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.usecase.resetData.ResetGlobalValueUtilDataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideResetGlobalValueUtilDataUseCaseDefinition : Function2<Scope, DefinitionParameters, ResetGlobalValueUtilDataUseCase> {
  /**
   * With a null qualifier, get resolves the default GlobalValueUtils binding.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ResetGlobalValueUtilDataUseCase =
      ResetGlobalValueUtilDataUseCase(
    scope.get<GlobalValueUtils>(null, null)
  )
}
