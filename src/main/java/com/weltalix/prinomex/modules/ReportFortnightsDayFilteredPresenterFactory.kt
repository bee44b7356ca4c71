/*
 * Builds a ReportFortnightsDayFilteredPresenter in the same way as the Fragment factory: one
 * constructor argument resolved by type from the requesting Koin scope.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.ReportFortnightsDayFilteredPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportFortnightsDayFilteredPresenterFactory : Function2<Scope, DefinitionParameters, ReportFortnightsDayFilteredPresenter> {

    override operator fun invoke(_scope: Scope, it: DefinitionParameters) = ReportFortnightsDayFilteredPresenter(
        _scope.get()
    )
}
