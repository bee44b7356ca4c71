/*
 * Registers a scoped definition whose instance is the product detail dialog presenter built by its
 * factory.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

internal object BaseProductDetailDialogDefinitionDeclaration {
    operator fun invoke(dsl: ScopeDSL) = dsl.scoped { params ->
        BaseProductDetailDialogPresenterFactory(this, params)
    }
}
