/*
 * Builds an EditItemAmountDialogPresenter from one dependency resolved from the given Koin scope.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.EditItemAmountDialogPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object EditItemAmountDialogPresenterFactory : Function2<Scope, DefinitionParameters, EditItemAmountDialogPresenter> {
    /**
     * The type of get() is inferred from productRepository, and the definition parameters are
     * ignored.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): EditItemAmountDialogPresenter =
        EditItemAmountDialogPresenter(
            productRepository = p1.get()
        )
}
