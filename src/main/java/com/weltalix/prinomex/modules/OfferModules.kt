package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.BonusProductRepository
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.presenter.OfferLimitViewUtilsPresenter
import com.weltalix.prinomex.utils.offer.OfferUpdaterPerAmount
import com.weltalix.prinomex.utils.offer.OfferUpdaterPerValue
import com.weltalix.prinomex.utils.offer.OfferUtils
import com.weltalix.prinomex.view.utils.OfferLimitViewUtils
import org.koin.dsl.module

val offerUtils = module {
    // factory creates a new OfferUtils on every injection, so no offer state is shared between
    // callers; each of the seven dependencies must have its own Koin definition in a loaded
    // module, or resolution fails at runtime.
    factory {
        OfferUtils(
            get<OrderItemRepository>(),
            get<OfferInOrderRepository>(),
            get<OfferRepository>(),
            get<OfferUpdaterPerAmount>(),
            get<OfferUpdaterPerValue>(),
            get<OfferActivatorProductRepository>(),
            get<BonusProductRepository>()
        )
    }
}

val offerLimitViewUtilsModule = module {
    // Also a factory: each request builds a new OfferLimitViewUtils, which needs an
    // OfferLimitViewUtilsPresenter definition to be resolvable.
    factory {
        OfferLimitViewUtils(get<OfferLimitViewUtilsPresenter>())
    }
}
