/*
 * Adds a Koin scope named "MainActivity" to the module and fills it through
 * MainActivityPresenterBeanDefinition, so the presenter lives only within that scope.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object MainActivityScopeDeclaration : Function1<Module, Unit> {

  override operator fun invoke(module: Module) {
    with(module) {
      scope(named("MainActivity"),
          MainActivityPresenterBeanDefinition)
    }
  }
}
