/*
 * Registers the client view presenter in a Koin named scope, with its two constructor arguments
 * resolved by type from that scope.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.ClientViewPresenter
import org.koin.core.qualifier.named
import org.koin.dsl.module

val clientViewPresenterModule = module {
	scope(named("ClientView")) {
		scoped { ClientViewPresenter(get(), get()) }
	}
}
