/*
 * Creates the sync confirmation presenter with its single dependency, the global value repository,
 * taken from the calling Koin scope; get throws if that repository has no definition.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.presenter.SyncConfirmationDialogPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SyncConfirmationDialogFactory :
  Function2<Scope, DefinitionParameters, SyncConfirmationDialogPresenter> {
  override fun invoke(__scope: Scope, __parameters: DefinitionParameters) = SyncConfirmationDialogPresenter(
      __scope.get<GlobalValueRepository>()
  )
}
