/*
 * Registers a scoped, unqualified definition in the given Koin scope, built by
 * MainActivityPresenterFactory.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

internal object MainActivityPresenterBeanDefinition : Function1<ScopeDSL, Unit> {

  override operator fun invoke(scopeDsl: ScopeDSL) {
    with(scopeDsl) {
      scoped(null, MainActivityPresenterFactory)
    }
  }
}
