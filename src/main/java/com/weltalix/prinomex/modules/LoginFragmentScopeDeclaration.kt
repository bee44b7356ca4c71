/*
 * Adds a Koin scope named "LoginFragment" to the module and fills it through
 * LoginFragmentPresenterBeanDefinition, so the presenter exists only within that scope.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object LoginFragmentScopeDeclaration : Function1<Module, Unit> {

  override operator fun invoke(module: Module) {
    with(module) {
      scope(named("LoginFragment"),
          LoginFragmentPresenterBeanDefinition)
    }
  }
}
