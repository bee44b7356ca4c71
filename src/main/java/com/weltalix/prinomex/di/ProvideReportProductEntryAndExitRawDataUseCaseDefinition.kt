/*
 * Builds the product entry-and-exit raw-data report use case from five repositories resolved out
 * of a Koin scope, in a function shaped like a Koin definition of scope and parameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.GroupRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.ProductEntryAndExitRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.usecase.report.LoadReportProductEntryAndExitRawDataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideReportProductEntryAndExitRawDataUseCaseDefinition : Function2<Scope, DefinitionParameters, LoadReportProductEntryAndExitRawDataUseCase> {
  /**
   * Arguments bind by position, so their order must track the constructor; a repository type with
   * no binding makes scope.get throw when this runs, not when the module loads.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadReportProductEntryAndExitRawDataUseCase = LoadReportProductEntryAndExitRawDataUseCase(
    scope.get<ProductRepository>(null, null),
    scope.get<GroupRepository>(null, null),
    scope.get<ProductEntryAndExitRepository>(null, null),
    scope.get<AppParamsRepository>(null, null),
    scope.get<OrderItemRepository>(null, null)
  )
}
