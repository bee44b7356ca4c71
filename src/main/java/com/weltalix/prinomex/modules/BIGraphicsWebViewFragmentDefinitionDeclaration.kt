/*
 * Adds a scoped definition to a Koin scope block, delegating construction of the instance to the
 * presenter factory.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

internal object BIGraphicsWebViewFragmentDefinitionDeclaration {
    operator fun invoke(dsl: ScopeDSL) = dsl.scoped { params ->
        BIGraphicsWebViewFragmentPresenterFactory(this, params)
    }
}
