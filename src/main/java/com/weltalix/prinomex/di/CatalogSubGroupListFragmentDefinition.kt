/*
 * Adds CatalogSubGroupListFragmentPresenter to the scope being defined, produced on demand by
 * CatalogSubGroupListFragmentPresenterFactory.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.catalogSubgroupFragment.CatalogSubGroupListFragmentPresenter
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal object CatalogSubGroupListFragmentDefinition : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
    val definition = CatalogSubGroupListFragmentPresenterFactory
    // With a null qualifier, the presenter is found by its class, and there is no name to tell
    // instances apart.
    val qualifier: Qualifier? = null
    val secondaryTypes = emptyList<KClass<*>>()
    // There is one presenter per scope (Kind.Single), created on the first get because eager
    // creation is off.
    scopeDsl.scopeDefinition.save(BeanDefinition(scopeDsl.scopeDefinition, CatalogSubGroupListFragmentPresenter::class, qualifier, definition, Kind.Single, secondaryTypes, Options(false, false)))
  }
}
