/*
 * Registers the base fragment presenter as a scoped definition, built by its factory within the
 * enclosing scope.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

internal object BaseFragmentDefinitionDeclaration {
    operator fun invoke(dsl: ScopeDSL) = dsl.scoped { params ->
        BaseFragmentPresenterFactory(this, params)
    }
}
