/*
 * Registers CatalogGroupListFragmentPresenter in the scope the DSL is building, with
 * CatalogGroupListFragmentPresenterFactory as the function that creates it.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.catalogGroupFragment.CatalogGroupListFragmentPresenter
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal object CatalogGroupListFragmentDefinition : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
    val definition = CatalogGroupListFragmentPresenterFactory
    // With no qualifier, lookups match on the presenter class alone.
    val qualifier: Qualifier? = null
    val secondaryTypes = emptyList<KClass<*>>()
    // Kind.Single keeps one presenter per scope instance, and both Options flags are off, so it is
    // built on first request rather than eagerly.
    scopeDsl.scopeDefinition.save(BeanDefinition(scopeDsl.scopeDefinition, CatalogGroupListFragmentPresenter::class, qualifier, definition, Kind.Single, secondaryTypes, Options(false, false)))
  }
}
