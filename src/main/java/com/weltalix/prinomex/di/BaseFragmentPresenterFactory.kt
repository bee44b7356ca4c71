package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * All six dependencies are resolved from the scope with scope.get(). If any type has no
 * definition, resolution throws when the presenter is created.
 */
internal object BaseFragmentPresenterFactory :
    Function2<Scope, DefinitionParameters, BaseFragmentPresenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseFragmentPresenter = BaseFragmentPresenter(
        globalValueUtils = scope.get(),
        autoSyncUseCase = scope.get(),
        offerRepository = scope.get(),
        dateExploitBusiness = scope.get(),
        escalatedRepository = scope.get(),
        resetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase = scope.get()
    )
}
