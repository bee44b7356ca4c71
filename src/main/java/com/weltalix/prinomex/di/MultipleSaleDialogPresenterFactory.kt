/*
 * Constructs MultipleSaleDialogPresenter for Koin from a FinancierUtils and a
 * LoadMultipleSalePresentationBusiness taken from the requesting scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.corebusiness.LoadMultipleSalePresentationBusiness
import com.weltalix.prinomex.framework.presentation.selectProductMultipleSaleDialog.MultipleSaleDialogPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Builds a MultipleSaleDialogPresenter from dependencies resolved in the given scope.
internal object MultipleSaleDialogPresenterFactory : Function2<Scope, DefinitionParameters,
    MultipleSaleDialogPresenter> {
  /**
   * FinancierUtils resolves before LoadMultipleSalePresentationBusiness, and both lookups are
   * unqualified. The parameters argument is never read, so values passed at lookup have no effect.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): MultipleSaleDialogPresenter = MultipleSaleDialogPresenter(
    scope.get<FinancierUtils>(null, null),
    scope.get<LoadMultipleSalePresentationBusiness>(null, null)
  )
}
