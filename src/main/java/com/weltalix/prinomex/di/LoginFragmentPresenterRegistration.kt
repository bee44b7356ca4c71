/*
 * Adds a LoginFragmentPresenter definition to a Koin scope definition, with
 * LoginFragmentPresenterFactory as the builder.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragmentPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.dsl.ScopeDSL

// Registers LoginFragmentPresenter as a single within the scope.
internal object LoginFragmentPresenterRegistration : Function1<ScopeDSL, kotlin.Unit> {
  override fun invoke(scopeDsl: ScopeDSL): kotlin.Unit {
    // With override off, Koin rejects a second unqualified LoginFragmentPresenter definition saved
    // into the same scope definition rather than replacing the first.
    scopeDsl.scopeDefinition.save(BeanDefinition<LoginFragmentPresenter>(
      scopeDsl.scopeDefinition,
      LoginFragmentPresenter::class,
      null,
      LoginFragmentPresenterFactory,
      Kind.Single,
      emptyList(),
      Options(false, false)
    ))
  }
}
