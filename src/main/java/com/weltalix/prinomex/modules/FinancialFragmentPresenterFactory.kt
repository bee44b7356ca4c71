/*
 * Builds a FinancialFragmentPresenter by resolving its three dependencies from the given Koin
 * scope by type.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.FinancialFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object FinancialFragmentPresenterFactory : Function2<Scope, DefinitionParameters, FinancialFragmentPresenter> {
    /**
     * Each get() takes its type from the named constructor parameter it fills; p2 is never read.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): FinancialFragmentPresenter =
        FinancialFragmentPresenter(
            charterRepository = p1.get(),
            clientRepository = p1.get(),
            checkCharterStateUseCase = p1.get()
        )
}
