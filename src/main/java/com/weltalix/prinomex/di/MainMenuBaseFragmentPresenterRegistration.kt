/*
 * Lets a Koin scope resolve MainMenuBaseFragmentPresenter through
 * MainMenuBaseFragmentPresenterFactory, which needs only an OrderItemRepository from that scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.mainMenuBaseFragment.MainMenuBaseFragmentPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.dsl.ScopeDSL

// Registers MainMenuBaseFragmentPresenter as a single within the scope.
internal object MainMenuBaseFragmentPresenterRegistration : Function1<ScopeDSL, kotlin.Unit> {
  override fun invoke(scopeDsl: ScopeDSL): kotlin.Unit {
    // Each scope instance keeps one presenter, and Options(false, false) delays creation to the
    // first request and rejects a duplicate definition of this type.
    scopeDsl.scopeDefinition.save(BeanDefinition<MainMenuBaseFragmentPresenter>(
      scopeDsl.scopeDefinition,
      MainMenuBaseFragmentPresenter::class,
      null,
      MainMenuBaseFragmentPresenterFactory,
      Kind.Single,
      emptyList(),
      Options(false, false)
    ))
  }
}
