/*
 * Builds an OfferManualFragmentPresenter by resolving each of its eight constructor dependencies
 * from the given Koin scope.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.OfferManualFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferManualFragmentPresenterFactory : (Scope, DefinitionParameters) -> OfferManualFragmentPresenter {
    /**
     * Each get call infers its lookup type from the named parameter, so changing a parameter's
     * type changes which definition is resolved, and a missing one fails at creation.
     */
    override fun invoke(scope: Scope, defParams: DefinitionParameters): OfferManualFragmentPresenter =
        OfferManualFragmentPresenter(
            bonusProductRepository = scope.get(),
            offerActivatorProductRepository = scope.get(),
            productRepository = scope.get(),
            offerRepository = scope.get(),
            orderItemRepository = scope.get(),
            subGroupRepository = scope.get(),
            offerInOrderRepository = scope.get(),
            priceTableProductRepository = scope.get()
        )
}
