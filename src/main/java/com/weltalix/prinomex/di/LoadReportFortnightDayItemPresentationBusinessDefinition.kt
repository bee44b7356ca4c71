/*
 * Gives Koin a factory for LoadReportFortnightDayItemPresentationBusiness, whose constructor takes
 * no arguments.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.LoadReportFortnightDayItemPresentationBusiness
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadReportFortnightDayItemPresentationBusinessDefinition : Function2<Scope, DefinitionParameters, LoadReportFortnightDayItemPresentationBusiness> {
  /**
   * Nothing is resolved from the scope, so this definition never depends on other registrations.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadReportFortnightDayItemPresentationBusiness = LoadReportFortnightDayItemPresentationBusiness()
}
