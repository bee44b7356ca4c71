/*
 * Registers the product detail dialog presenter as one instance per scope, with
 * ProductDetailDialogPresenterFactory as the function that builds it.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.productDetailDialog.ProductDetailDialogPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.dsl.ScopeDSL

internal object ProductDetailDialogScopeDefinition: Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
      // Scoped single without qualifier, not eager, no override
      val definition: BeanDefinition<*> =
      BeanDefinition(scopeDsl.scopeDefinition, ProductDetailDialogPresenter::class, null,
          ProductDetailDialogPresenterFactory, Kind.Single, emptyList(), Options(false, false))
      // No secondary types are listed, so lookups must ask for ProductDetailDialogPresenter
      // itself. The instance is created on first request within each scope.
      scopeDsl.scopeDefinition.save(definition)
  }
}
