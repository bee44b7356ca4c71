/*
 * Creates the base activity presenter from the global value repository implementation and the
 * global value utils, both resolved from the requesting Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivityPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BaseActivityPresenterFactory : Function2<Scope, DefinitionParameters, BaseActivityPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BaseActivityPresenter {
        // Arguments are positional, so they must stay in the presenter's constructor order.
        return BaseActivityPresenter(
            scope.get<GlobalValueRepositoryImpl>(),
            scope.get<GlobalValueUtils>()
        )
    }
}
