/*
 * Registers the cart presenter as scoped, so each Koin scope instance builds it once through the
 * factory and then reuses it.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.ShoppingCartFragmentPresenter

import org.koin.dsl.ScopeDSL

internal object ShoppingCartFragmentDefinition : Function1<ScopeDSL, Unit> {
  override fun invoke(module: ScopeDSL) {
    with(module) {
      scoped<ShoppingCartFragmentPresenter> { ShoppingCartFragmentFactory.invoke(this, it) }
    }
  }
}
