/*
 * Produces SelectClientUseCase, wiring in the client and global-value repositories plus
 * GlobalValueUtils from the Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.usecase.client.SelectClientUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideSaveSelectedClientUseCaseDefinition : Function2<Scope, DefinitionParameters, SelectClientUseCase> {
  /**
   * The result type is SelectClientUseCase; the three lookups follow its constructor order and
   * ignore the definition parameters.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SelectClientUseCase = SelectClientUseCase(
    scope.get<ClientRepository>(null, null),
    scope.get<GlobalValueRepository>(null, null),
    scope.get<GlobalValueUtils>(null, null)
  )
}
