/*
 * Places the HeaderOfferViewPresenter factory in its scope as one scoped, unqualified definition.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

val HeaderOfferViewScopeBlock: Function1<ScopeDSL, Unit> = {
    scoped(null, false, HeaderOfferViewPresenterFactory)
}
