/*
 * Builds the base fragment presenter by resolving four repositories (product, payment form, offer
 * activator product, offer) from the Koin scope it is created in.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.PaymentFormRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.BaseFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BaseFragmentPresenterFactory {
    /**
     * Each get looks up its type through the receiver scope with no qualifier or parameters, and
     * the arguments are passed in the order the presenter constructor declares them.
     */
    operator fun invoke(scope: Scope, params: DefinitionParameters): BaseFragmentPresenter = with(scope) {
        BaseFragmentPresenter(
            get(ProductRepository::class, null, null),
            get(PaymentFormRepository::class, null, null),
            get(OfferActivatorProductRepository::class, null, null),
            get(OfferRepository::class, null, null)
        )
    }
}
