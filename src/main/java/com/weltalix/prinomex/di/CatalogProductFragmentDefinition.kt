/*
 * Registers CatalogProductFragmentPresenter in the scope under construction, with
 * CatalogProductFragmentPresenterFactory as its builder.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.catalogProductFragment.CatalogProductFragmentPresenter
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal object CatalogProductFragmentDefinition : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
    val definition = CatalogProductFragmentPresenterFactory
    // There is no qualifier and there are no secondary types, so only a request for the exact
    // presenter class finds this definition.
    val qualifier: Qualifier? = null
    val secondaryTypes = emptyList<KClass<*>>()
    // Single kind gives one instance per scope, and the false flags turn off eager creation and
    // overriding.
    scopeDsl.scopeDefinition.save(BeanDefinition(scopeDsl.scopeDefinition, CatalogProductFragmentPresenter::class, qualifier, definition, Kind.Single, secondaryTypes, Options(false, false)))
  }
}
