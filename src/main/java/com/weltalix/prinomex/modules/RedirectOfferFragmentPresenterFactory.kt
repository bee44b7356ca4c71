/*
 * Builds a RedirectOfferFragmentPresenter for Koin, passing one dependency that the requesting
 * scope resolves by the type of the presenter's constructor parameter.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.RedirectOfferFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RedirectOfferFragmentPresenterFactory : Function2<Scope, DefinitionParameters, RedirectOfferFragmentPresenter> {

    override operator fun invoke(_scope: Scope, it: DefinitionParameters) = RedirectOfferFragmentPresenter(
        _scope.get()
    )
}
