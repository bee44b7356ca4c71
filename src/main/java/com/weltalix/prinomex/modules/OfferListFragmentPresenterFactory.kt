/*
 * Builds an OfferFragmentPresenter by resolving each of its eight constructor dependencies from
 * the given Koin scope.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.OfferFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferListFragmentPresenterFactory : (Scope, DefinitionParameters) -> OfferFragmentPresenter {
    /**
     * Each get call infers its lookup type from the matching constructor parameter, so a missing
     * definition fails only when the scope first creates the presenter.
     */
    override fun invoke(scope: Scope, defParams: DefinitionParameters): OfferFragmentPresenter =
        OfferFragmentPresenter(
            offerRepository = scope.get(),
            productRepository = scope.get(),
            appParamsRepository = scope.get(),
            offerActivatorProductRepository = scope.get(),
            offerItemRepository = scope.get(),
            offerInOrderRepository = scope.get(),
            orderItemRepository = scope.get(),
            financierUtils = scope.get()
        )
}
