/*
 * Supplies Koin with a factory for LoadClientWithLoweringReportPresentationUseCase, whose
 * constructor takes no arguments.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.charter.LoadClientWithLoweringReportPresentationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadClientWithLoweringReportPresentationUseCaseDefinition : Function2<Scope, DefinitionParameters, LoadClientWithLoweringReportPresentationUseCase> {
  /**
   * No scope lookups happen here, so resolving this type needs no other definitions to be
   * registered.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadClientWithLoweringReportPresentationUseCase = LoadClientWithLoweringReportPresentationUseCase()
}
