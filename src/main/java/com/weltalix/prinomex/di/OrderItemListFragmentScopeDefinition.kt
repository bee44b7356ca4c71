/*
 * Registers the order item list presenter as one instance per scope, built by
 * OrderItemListFragmentPresenterFactory, in whichever scope the DSL receiver describes.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.orderItemListFragment.OrderItemListFragmentPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.dsl.ScopeDSL

internal object OrderItemListFragmentScopeDefinition: Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
      // Scoped single without qualifier, not eager, no override
      val definition: BeanDefinition<*> =
      BeanDefinition(scopeDsl.scopeDefinition, OrderItemListFragmentPresenter::class, null,
          OrderItemListFragmentPresenterFactory, Kind.Single, emptyList(), Options(false, false))
      // The scope cannot supply the presenter until this save runs. After that, each scope
      // instance creates the presenter on first request and then reuses it.
      scopeDsl.scopeDefinition.save(definition)
  }
}
