/*
 * Registers the base activity presenter as a scoped Koin definition, so one instance is created
 * per scope and reused within it.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivityPresenter
import org.koin.dsl.ScopeDSL

internal object BaseActivityPresenterDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDSL: ScopeDSL) {
        scopeDSL.apply {
            scoped<BaseActivityPresenter>(definition = BaseActivityPresenterFactory)
        }
    }
}
