/*
 * Koin definition for the redirect-offer presenter, combining the product repository with the
 * offer description use case.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDescriptionPresentationUseCase
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.framework.presentation.redirectOfferFragment.RedirectOfferPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RedirectOfferPresenterDefinition : Function2<Scope, DefinitionParameters, RedirectOfferPresenter> {
    override operator fun invoke(
        scope: Scope,
        def: DefinitionParameters
    ): RedirectOfferPresenter {
        // ProductRepository is requested by its interface, so Koin needs a binding under that
        // interface type and not only under an implementation class.
        return RedirectOfferPresenter(
            scope.get<ProductRepository>(),
            scope.get<LoadOfferDescriptionPresentationUseCase>()
        )
    }
}
