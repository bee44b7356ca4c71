/*
 * Supplies a function shaped like a Koin definition, taking a scope and definition parameters,
 * that builds a new company selection presenter on every call.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.CompanySelectionFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Neither the scope nor the definition parameters are read, so this suppresses the
 * unused-parameter warnings.
 */
@Suppress("UNUSED_PARAMETER")
internal object CompanySelectionFragmentPresenterFactory : Function2<Scope, DefinitionParameters, CompanySelectionFragmentPresenter> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CompanySelectionFragmentPresenter =
        CompanySelectionFragmentPresenter()
}
