/*
 * Registers a scoped, unqualified definition in the given Koin scope, built by
 * LoginFragmentPresenterFactory.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

internal object LoginFragmentPresenterBeanDefinition : Function1<ScopeDSL, Unit> {

  override operator fun invoke(scopeDsl: ScopeDSL) {
    with(scopeDsl) {
      scoped(null, LoginFragmentPresenterFactory)
    }
  }
}
