/*
 * Creates a ReportFortnightsDayFilteredPresenter for Koin from one dependency resolved in the
 * requesting scope, with its type inferred from the presenter's constructor.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.ReportFortnightsDayFilteredPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportFortnightsDayFilteredFragmentPresenterFactory : Function2<Scope, DefinitionParameters, ReportFortnightsDayFilteredPresenter> {

    override operator fun invoke(_scope: Scope, it: DefinitionParameters) = ReportFortnightsDayFilteredPresenter(
        _scope.get()
    )
}
