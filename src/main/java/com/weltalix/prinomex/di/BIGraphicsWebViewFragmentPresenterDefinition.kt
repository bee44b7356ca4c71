/*
 * Registers the BI graphics web view fragment presenter as a scoped Koin definition, so its
 * factory object builds one instance per scope and that instance is reused within it.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.biGraphicsWebViewFragment.BIGraphicsWebViewFragmentPresenter
import org.koin.dsl.ScopeDSL

internal object BIGraphicsWebViewFragmentPresenterDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDSL: ScopeDSL) {
        scopeDSL.apply {
            scoped<BIGraphicsWebViewFragmentPresenter>(definition = BIGraphicsWebViewFragmentPresenterFactory)
        }
    }
}
