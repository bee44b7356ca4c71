/*
 * Adds a Koin scope named "MenuActivity" to the module and fills it through
 * MenuActivityPresenterBeanDefinition, tying the presenter to that scope.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object MenuActivityScopeDeclaration : Function1<Module, Unit> {

  override operator fun invoke(module: Module) {
    with(module) {
      scope(named("MenuActivity"),
          MenuActivityPresenterBeanDefinition)
    }
  }
}
