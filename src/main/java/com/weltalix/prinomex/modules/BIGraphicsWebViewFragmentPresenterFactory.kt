/*
 * Builds the web-view fragment presenter from two repositories that it resolves out of the Koin
 * scope creating it.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.AppParamsRepository
import com.weltalix.prinomex.model.repository.SubsidiaryRepository
import com.weltalix.prinomex.presenter.BIGraphicsWebViewFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BIGraphicsWebViewFragmentPresenterFactory {
    /**
     * With the scope as receiver, each get resolves by class alone, with no qualifier and no
     * parameters, so Koin throws if no definition matches.
     */
    operator fun invoke(scope: Scope, params: DefinitionParameters): BIGraphicsWebViewFragmentPresenter = with(scope) {
        BIGraphicsWebViewFragmentPresenter(
            get(SubsidiaryRepository::class, null, null),
            get(AppParamsRepository::class, null, null)
        )
    }
}
