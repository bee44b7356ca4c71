/*
 * Registers the order list presenter as one instance per scope, created by
 * OrderListFragmentPresenterFactory, in the scope the DSL receiver describes.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.orderListFragment.OrderListFragmentPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.dsl.ScopeDSL

internal object OrderListFragmentScopeDefinition: Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
      // Scoped single without qualifier, not eager, no override
      val definition: BeanDefinition<*> =
      BeanDefinition(scopeDsl.scopeDefinition, OrderListFragmentPresenter::class, null,
          OrderListFragmentPresenterFactory, Kind.Single, emptyList(), Options(false, false))
      // The empty list gives the presenter no secondary types, so it is found only by its own
      // class. Once saved, each scope instance builds it once, on first request.
      scopeDsl.scopeDefinition.save(definition)
  }
}
