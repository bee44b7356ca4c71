/*
 * Adds a HeaderOfferViewPresenter definition to a Koin scope definition, built by
 * HeaderOfferViewPresenterFactory.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.commons.headerOffer.HeaderOfferViewPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.dsl.ScopeDSL

// Registers HeaderOfferViewPresenter as a single within the scope.
internal object HeaderOfferViewPresenterRegistration : Function1<ScopeDSL, kotlin.Unit> {
  override fun invoke(scopeDsl: ScopeDSL): kotlin.Unit {
    // A null qualifier and empty secondary types allow lookup only by this class, and
    // Options(false, false) creates the presenter lazily on first request with override off.
    scopeDsl.scopeDefinition.save(BeanDefinition<HeaderOfferViewPresenter>(
      scopeDsl.scopeDefinition,
      HeaderOfferViewPresenter::class,
      null,
      HeaderOfferViewPresenterFactory,
      Kind.Single,
      emptyList(),
      Options(false, false)
    ))
  }
}
