/*
 * Declares the Koin scope named BaseFragment and places the base fragment presenter definition in
 * it.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object BaseFragmentScopeDeclaration {

    operator fun invoke(module: Module) = module.scope(named("BaseFragment")) {

        BaseFragmentDefinitionDeclaration(this)
    }
}
