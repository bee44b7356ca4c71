/*
 * Builds the BI graphics web view fragment presenter by resolving the subsidiary and app params
 * repository implementations from the Koin scope that requests it.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.SubsidiaryRepositoryImpl
import com.weltalix.prinomex.framework.presentation.biGraphicsWebViewFragment.BIGraphicsWebViewFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BIGraphicsWebViewFragmentPresenterFactory :
    Function2<Scope, DefinitionParameters, BIGraphicsWebViewFragmentPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BIGraphicsWebViewFragmentPresenter {
        // These lookups ask for the concrete implementation classes, so those exact types must be
        // registered in this scope or a parent, or Koin throws at resolution.
        return BIGraphicsWebViewFragmentPresenter(
            scope.get<SubsidiaryRepositoryImpl>(),
            scope.get<AppParamsRepositoryImpl>()
        )
    }
}
