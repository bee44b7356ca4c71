/*
 * Builds ResetAppWhenNecessaryUseCase from the consistency validator use case and an EventBus,
 * both fetched by type from the Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.data.validateData.ResetAppWhenNecessaryUseCase
import com.weltalix.prinomex.domain.usecase.data.validateData.ValidatorConsistentDataUseCase
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideResetAppWhenNecessaryUseCaseDefinition : Function2<Scope, DefinitionParameters, ResetAppWhenNecessaryUseCase> {
  /**
   * The definition parameters are never read, so a caller cannot vary the result through them.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ResetAppWhenNecessaryUseCase = ResetAppWhenNecessaryUseCase(
    scope.get<ValidatorConsistentDataUseCase>(null, null),
    scope.get<EventBus>(null, null)
  )
}
