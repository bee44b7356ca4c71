/*
 * Gives Koin a way to build LoadCompanySelectionFragmentPresentationBusiness from the
 * GlobalValueRepositoryImpl registered in the resolving scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.LoadCompanySelectionFragmentPresentationBusiness
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadCompanySelectionFragmentPresentationBusinessDefinition : Function2<Scope, DefinitionParameters, LoadCompanySelectionFragmentPresentationBusiness> {
  /**
   * The lookup asks for the concrete GlobalValueRepositoryImpl type, so a binding registered only
   * under an interface would not satisfy it.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadCompanySelectionFragmentPresentationBusiness = LoadCompanySelectionFragmentPresentationBusiness(
      scope.get<GlobalValueRepositoryImpl>()
  )
}
