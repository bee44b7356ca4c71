/*
 * Supplies RedirectOfferPresenter by resolving the ProductRepository interface and the
 * offer-description use case from the calling Koin scope, so any binding registered for
 * ProductRepository satisfies it, not only a concrete implementation class.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDescriptionPresentationUseCase
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.framework.presentation.redirectOfferFragment.RedirectOfferPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideRedirectOfferPresenterFactory : Function2<Scope, DefinitionParameters, RedirectOfferPresenter> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): RedirectOfferPresenter {
        return RedirectOfferPresenter(p1.get<ProductRepository>(), p1.get<LoadOfferDescriptionPresentationUseCase>(),)
    }
}
