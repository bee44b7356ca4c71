/*
 * Declares the suggested-product presenter as scoped, so the factory builds one instance per Koin
 * scope instance, reused for later lookups.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.SuggestedProductDialogPresenter

import org.koin.dsl.ScopeDSL

internal object SuggestedProductDialogDefinition : Function1<ScopeDSL, Unit> {
  override fun invoke(module: ScopeDSL) {
    with(module) {
      scoped<SuggestedProductDialogPresenter> { SuggestedProductDialogFactory.invoke(this, it) }
    }
  }
}
