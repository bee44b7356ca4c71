/*
 * Registers the header offer presenter as scoped, delegating to its factory, so each scope
 * instance keeps one presenter.
 */
package com.weltalix.prinomex.di

import org.koin.dsl.ScopeDSL
import com.weltalix.prinomex.framework.presentation.commons.headerOffer.HeaderOfferViewPresenter

object HeaderOfferViewScopeDefinition: (ScopeDSL) -> Unit{

    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped<HeaderOfferViewPresenter> {
            HeaderOfferViewPresenterFactory(this, it)
        }
    }
}
