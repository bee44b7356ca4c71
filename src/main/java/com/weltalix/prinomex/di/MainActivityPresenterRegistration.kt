/*
 * Lets a Koin scope resolve MainActivityPresenter through MainActivityPresenterFactory.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivityPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.dsl.ScopeDSL

// Registers MainActivityPresenter as a single within the scope.
internal object MainActivityPresenterRegistration : Function1<ScopeDSL, kotlin.Unit> {
  override fun invoke(scopeDsl: ScopeDSL): kotlin.Unit {
    // Kind.Single keeps one presenter per scope instance. Because creation is lazy, the factory's
    // dependencies are not resolved until the presenter is first requested.
    scopeDsl.scopeDefinition.save(BeanDefinition<MainActivityPresenter>(
      scopeDsl.scopeDefinition,
      MainActivityPresenter::class,
      null,
      MainActivityPresenterFactory,
      Kind.Single,
      emptyList(),
      Options(false, false)
    ))
  }
}
