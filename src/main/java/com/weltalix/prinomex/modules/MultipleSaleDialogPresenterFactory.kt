/*
 * Builds a MultipleSaleDialogPresenter for Koin from a FinancierUtils resolved in the scope it is
 * created in; the definition parameters are ignored.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.MultipleSaleDialogPresenter
import com.weltalix.prinomex.utils.FinancierUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MultipleSaleDialogPresenterFactory : Function2<Scope, DefinitionParameters, MultipleSaleDialogPresenter> {

  override operator fun invoke(scope: Scope, definitionParameters: DefinitionParameters): MultipleSaleDialogPresenter {
    // This is the only dependency; Koin throws when FinancierUtils cannot be resolved from this
    // scope, so the dialog presenter is never built without it.
    val financierUtils : FinancierUtils = scope.get()
    return MultipleSaleDialogPresenter(financierUtils)
  }
}
