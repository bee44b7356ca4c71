/*
 * Registers OfferFragmentPresenterFactory in the supplied Koin scope, yielding one
 * OfferFragmentPresenter for each scope instance.
 */
package com.weltalix.prinomex.di

import org.koin.dsl.ScopeDSL

internal object OfferListFragmentScopeProvider : (ScopeDSL) -> Unit {
	override fun invoke(scope: ScopeDSL) {
		scope.scoped(definition = OfferFragmentPresenterFactory)
	}
}
