/*
 * Registers the close-order bottom sheet presenter in a named Koin scope, creating it once per
 * scope instance on first request.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.CloseOrderBottomSheetViewPresenter
import org.koin.core.qualifier.named
import org.koin.dsl.module

val closeOrderBottomSheetViewPresenterModule = module {
	scope(named("CloseOrderBottomSheetView")) {
		// Ten get() calls fill the constructor arguments by type; any type without a definition
		// makes Koin throw when the presenter is first resolved, not when the module loads.
		scoped { CloseOrderBottomSheetViewPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
	}
}
