/*
 * Builds an OfferManualMultipleBonusFragmentPresenter from the given Koin scope, passing the same
 * eight dependencies as the OfferManualFragmentPresenter factory.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.OfferManualMultipleBonusFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferManualMultipleBonusFragmentPresenterFactory : (Scope, DefinitionParameters) -> OfferManualMultipleBonusFragmentPresenter {
    /**
     * Arguments are passed by name, so their order is free, while each get resolves by the
     * parameter's type and fails at creation if that type has no definition.
     */
    override fun invoke(scope: Scope, defParams: DefinitionParameters): OfferManualMultipleBonusFragmentPresenter =
        OfferManualMultipleBonusFragmentPresenter(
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
