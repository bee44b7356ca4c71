/*
 * Binds OfferAutomaticFragmentPresenterFactory as a scoped definition inside the given Koin scope
 * block.
 */
package com.weltalix.prinomex.di

import org.koin.dsl.ScopeDSL

internal object OfferAutomaticFragmentScopeProvider : (ScopeDSL) -> Unit {
	override fun invoke(scope: ScopeDSL) {
		scope.scoped(definition = OfferAutomaticFragmentPresenterFactory)
	}
}
