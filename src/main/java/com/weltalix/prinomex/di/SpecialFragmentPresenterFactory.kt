/*
 * Builds SpecialFragmentPresenter from the scope's SpecialRepository and GlobalValueUtils when
 * Koin resolves it.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.SpecialRepository
import com.weltalix.prinomex.framework.presentation.specialFragment.SpecialFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SpecialFragmentPresenterFactory :
    Function2<Scope, DefinitionParameters, SpecialFragmentPresenter> {
    /**
     * The definition parameters are unused, so callers cannot pass runtime values to this
     * presenter through Koin.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = SpecialFragmentPresenter(
        scope.get<SpecialRepository>(),
        scope.get<GlobalValueUtils>()
    )
}
