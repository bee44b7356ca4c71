/*
 * Declares the Koin scope named BIGraphicsWebViewFragment and registers the presenter definition
 * inside it.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object BIGraphicsWebViewFragmentScopeDeclaration {
    /**
     * Lookups must use this exact string qualifier to reach the definition registered here.
     */
    operator fun invoke(module: Module) = module.scope(named("BIGraphicsWebViewFragment")) {
        BIGraphicsWebViewFragmentDefinitionDeclaration(this)

    }
}
