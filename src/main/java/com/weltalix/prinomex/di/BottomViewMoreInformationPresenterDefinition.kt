/*
 * Registers the bottom view more information presenter as a scoped Koin definition and leaves
 * construction to its factory object, which Koin calls with the scope and definition parameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.bottomViewMoreInformation.BottomViewMoreInformationPresenter
import org.koin.dsl.ScopeDSL

internal object BottomViewMoreInformationPresenterDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDSL: ScopeDSL) {
        scopeDSL.apply {
            scoped<BottomViewMoreInformationPresenter>(definition = BottomViewMoreInformationPresenterFactory)
        }
    }
}
