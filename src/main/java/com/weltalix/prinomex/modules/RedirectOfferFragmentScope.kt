/*
 * Declares one unqualified scoped RedirectOfferFragmentPresenter built by
 * RedirectOfferFragmentPresenterFactory, so each scope instance creates it on first request and
 * then reuses it.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.RedirectOfferFragmentPresenter
import org.koin.dsl.ScopeDSL

internal object RedirectOfferFragmentScope : Function1<ScopeDSL, Unit> {

    override operator fun invoke(it: ScopeDSL) {
        it.scoped<RedirectOfferFragmentPresenter>(
            qualifier = null,
            definition = RedirectOfferFragmentPresenterFactory
        )
    }
}
