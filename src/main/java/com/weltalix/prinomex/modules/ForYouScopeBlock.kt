/*
 * Declares the ForYouFragmentPresenter definition inside the scope that ForYouModuleBlock
 * registers.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

val ForYouScopeBlock: Function1<ScopeDSL, Unit> = {
    scoped(null, false, ForYouPresenterFactory)
}
