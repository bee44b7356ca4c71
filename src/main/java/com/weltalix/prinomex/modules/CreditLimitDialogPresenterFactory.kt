/*
 * Builds a CreditLimitDialogPresenter from one dependency resolved from the given Koin scope.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.CreditLimitDialogPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object CreditLimitDialogPresenterFactory : Function2<Scope, DefinitionParameters, CreditLimitDialogPresenter> {
    /**
     * The type of get() is inferred from creditLimitUtils; the definition parameters are ignored.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): CreditLimitDialogPresenter =
        CreditLimitDialogPresenter(
            creditLimitUtils = p1.get()
        )
}
