/*
 * Constructs MainActivityPresenter when Koin runs the definition that
 * MainActivityPresenterRegistration saves.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.repository.NotificationAndDeepLinkRepository
import com.weltalix.prinomex.domain.usecase.certficate.CertificateExchangeUseCase
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivityPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Builds a MainActivityPresenter from dependencies resolved in the given scope.
internal object MainActivityPresenterFactory : Function2<Scope, DefinitionParameters, MainActivityPresenter> {
  /**
   * Arguments resolve left to right, so NotificationAndDeepLinkRepository is looked up before
   * CertificateExchangeUseCase. Both lookups use no qualifier or parameters, and the incoming
   * parameters are ignored.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): MainActivityPresenter = MainActivityPresenter(
    scope.get<NotificationAndDeepLinkRepository>(null, null),
    scope.get<CertificateExchangeUseCase>(null, null)
  )
}
