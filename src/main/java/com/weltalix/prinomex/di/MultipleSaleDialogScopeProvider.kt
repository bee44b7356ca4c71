/*
 * Adds MultipleSaleDialogPresenterFactory to a Koin scope as a scoped definition, so each scope
 * instance reuses one result.
 */
package com.weltalix.prinomex.di

import org.koin.dsl.ScopeDSL

internal object MultipleSaleDialogScopeProvider : (ScopeDSL) -> Unit{
    override fun invoke(scope: ScopeDSL) {
        scope.scoped(definition = MultipleSaleDialogPresenterFactory)
    }
}
