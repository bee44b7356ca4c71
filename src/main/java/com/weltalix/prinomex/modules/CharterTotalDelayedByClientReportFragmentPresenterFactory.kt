/*
 * Creates the delayed-by-client report presenter from a Koin scope, resolving its client and
 * charter repositories by type.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.CharterTotalDelayedByClientReportFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CharterTotalDelayedByClientReportFragmentPresenterFactory :
    Function2<Scope, DefinitionParameters, CharterTotalDelayedByClientReportFragmentPresenter> {
  override
      /**
       * Parameters passed at resolution are not read; being scoped, the presenter is built once
       * per scope instance.
       */
      fun invoke(scope: Scope, parameters: DefinitionParameters): CharterTotalDelayedByClientReportFragmentPresenter =
      CharterTotalDelayedByClientReportFragmentPresenter(clientRepository = scope.get(), charterRepository =
      scope.get())
}
