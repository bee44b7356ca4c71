/*
 * Adds a Koin scope named "MainMenuBaseFragment" to the module and fills it through
 * MainMenuBaseFragmentPresenterBeanDefinition, so the presenter stays bound to that scope.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object MainMenuBaseFragmentScopeDeclaration : Function1<Module, Unit> {

  override operator fun invoke(module: Module) {
    with(module) {
      scope(named("MainMenuBaseFragment"),
          MainMenuBaseFragmentPresenterBeanDefinition)
    }
  }
}
