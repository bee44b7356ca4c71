/*
 * Builds SelectSubsidiaryUseCase from the subsidiary, global-value and user repositories,
 * GlobalValueUtils and an EventBus, each resolved by type from the Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.SubsidiaryRepository
import com.weltalix.prinomex.domain.repository.UserRepository
import com.weltalix.prinomex.domain.usecase.subsidiary.SelectSubsidiaryUseCase
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideSelectSubsidiaryUseCaseDefinition : Function2<Scope, DefinitionParameters, SelectSubsidiaryUseCase> {
  /**
   * The five lookups run in argument order, so the first unbound type throws before the later ones
   * are tried; the definition parameters go unused.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SelectSubsidiaryUseCase = SelectSubsidiaryUseCase(
    scope.get<SubsidiaryRepository>(null, null),
    scope.get<GlobalValueRepository>(null, null),
    scope.get<GlobalValueUtils>(null, null),
    scope.get<UserRepository>(null, null),
    scope.get<EventBus>(null, null)
  )
}
