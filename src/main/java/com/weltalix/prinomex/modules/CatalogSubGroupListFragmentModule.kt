/*
 * Opens the Koin scope named CatalogSubGroupFragment in a module and fills it through
 * CatalogSubGroupListFragmentDefinition.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object CatalogSubGroupListFragmentModule : Function1<Module, Unit> {
  override fun invoke(module: Module): Unit = module.run {
    scope(named("CatalogSubGroupFragment"), CatalogSubGroupListFragmentDefinition)
  }
}
