/*
 * Builds LoadOfferDataPagePresentationUseCase for Koin by fetching two offer repositories and
 * OfferUtils from the resolving scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDataPagePresentationUseCase
import com.weltalix.prinomex.business.offer.OfferUtils
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadOfferDataPagePresentationUseCaseDefinition : Function2<Scope, DefinitionParameters, LoadOfferDataPagePresentationUseCase> {
  /**
   * The three lookups run in argument order, top to bottom, and their order must match the
   * constructor's parameters. A missing definition for any of them stops construction at that
   * lookup.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadOfferDataPagePresentationUseCase = LoadOfferDataPagePresentationUseCase(
      scope.get<OfferInOrderRepositoryImpl>(),
      scope.get<OfferRepositoryImpl>(),
      scope.get<OfferUtils>()
  )
}
