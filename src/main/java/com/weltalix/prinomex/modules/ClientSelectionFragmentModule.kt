/*
 * Registers the client selection presenter in a Koin scope named after its fragment, so each scope
 * instance holds one presenter.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.ClientSelectionFragmentPresenter
import org.koin.core.qualifier.named
import org.koin.dsl.module

val clientSelectionFragmentPresenterModule = module {
	scope(named("ClientSelectionFragment")) {
		// Each get() fills one of the four constructor arguments by type from the scope or its
		// parents.
		scoped { ClientSelectionFragmentPresenter(get(), get(), get(), get()) }
	}
}
