/*
 * Creates a HeaderOfferViewPresenter from three repositories pulled from the calling Koin scope,
 * passed in constructor order.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.presenter.HeaderOfferViewPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each repository is looked up by class alone, so only one unqualified definition per repository
 * type can satisfy it.
 */
val HeaderOfferViewPresenterFactory: Function2<Scope, DefinitionParameters, HeaderOfferViewPresenter> = {
        scope, it ->
    HeaderOfferViewPresenter(
        scope.get(OfferInOrderRepository::class, null, null),
        scope.get(OfferRepository::class, null, null),
        scope.get(OrderItemRepository::class, null, null)
    )
}
