/*
 * Lets Koin create LoadMultipleSalePresentationBusiness by resolving a FinancierUtils from the
 * requesting scope and passing it to the constructor.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.corebusiness.LoadMultipleSalePresentationBusiness
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadMultipleSalePresentationBusinessDefinition : Function2<Scope, DefinitionParameters, LoadMultipleSalePresentationBusiness> {
  /**
   * If FinancierUtils has no definition, scope.get fails here and no instance is built.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadMultipleSalePresentationBusiness = LoadMultipleSalePresentationBusiness(
      scope.get<FinancierUtils>()
  )
}
