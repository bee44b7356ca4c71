/*
 * Declares the Koin scope named BottomViewMoreInformation and registers the more-information
 * presenter definition inside it.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object BottomViewMoreInformationScopeDeclaration {
    operator fun invoke(module: Module) = module.scope(named("BottomViewMoreInformation")) {
        BottomViewMoreInformationDefinitionDeclaration(this)
    }
}
