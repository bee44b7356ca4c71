/*
 * Registers the offer selection presenter as scoped, giving one instance per open scope.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

internal object SelectOfferViewScopeInit: Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped(definition = SelectOfferViewPresenterFactory)
    }
}
