/*
 * Creates a MainActivityPresenter with no dependencies; Koin passes in a scope and definition
 * parameters, but both are ignored, so every call constructs a fresh presenter.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.MainActivityPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainActivityPresenterFactory : Function2<Scope, DefinitionParameters, MainActivityPresenter> {

  override operator fun invoke(scope: Scope, definitionParameters: DefinitionParameters): MainActivityPresenter {
    return MainActivityPresenter()
  }
}
