/*
 * Koin definition that builds the load-data presenter from a single use case resolved out of the
 * calling scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.data.NewInitImportantDataUseCase
import com.weltalix.prinomex.framework.presentation.loadDataActivity.LoadDataPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadDataPresenterDefinition : Function2<Scope, DefinitionParameters, LoadDataPresenter> {
    override operator fun invoke(
        scope: Scope,
        def: DefinitionParameters
    ): LoadDataPresenter {
        // Resolution happens on each invocation, so a missing binding shows up here rather than at
        // startup.
        return LoadDataPresenter(
            scope.get<NewInitImportantDataUseCase>()
        )
    }
}
