/*
 * Registers a scoped definition for the more-information presenter, delegating its construction to
 * the factory.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

internal object BottomViewMoreInformationDefinitionDeclaration {
    operator fun invoke(dsl: ScopeDSL) = dsl.scoped { params ->
        BottomViewMoreInformationPresenterFactory(this, params)
    }
}
