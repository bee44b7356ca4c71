/*
 * Builds LoadReportFortnightPresentationBusiness for Koin by resolving the app-parameters and
 * order repositories from the requesting scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.LoadReportFortnightPresentationBusiness
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadReportFortnightPresentationBusinessDefinition : Function2<Scope, DefinitionParameters, LoadReportFortnightPresentationBusiness> {
  /**
   * The two repositories are passed positionally in constructor order. Each lookup throws if that
   * concrete type has no definition reachable from the scope.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadReportFortnightPresentationBusiness = LoadReportFortnightPresentationBusiness(
      scope.get<AppParamsRepositoryImpl>(),
      scope.get<OrderRepositoryImpl>()
  )
}
