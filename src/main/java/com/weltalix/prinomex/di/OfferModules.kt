package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.offer.OfferUpdaterPerAmount
import com.weltalix.prinomex.business.offer.OfferUpdaterPerValue
import com.weltalix.prinomex.business.offer.OfferUtils
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.domain.repository.BonusProductRepository
import com.weltalix.prinomex.domain.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.framework.presentation.offerAutomaticFragment.OfferLimitViewUtils
import com.weltalix.prinomex.framework.presentation.offerAutomaticFragment.OfferLimitViewUtilsPresenter
import org.koin.dsl.module

val offerUtils = module {
    // factory creates a new OfferUtils on every injection, so no offer state is shared between
    // callers; each of the eight dependencies must have its own Koin definition in a loaded
    // module, or resolution fails at runtime.
    factory {
        OfferUtils(
            get<OrderItemRepository>(),
            get<OfferInOrderRepository>(),
            get<OfferRepositoryImpl>(),
            get<OfferUpdaterPerAmount>(),
            get<OfferUpdaterPerValue>(),
            get<OfferActivatorProductRepository>(),
            get<BonusProductRepository>(),
            get<GlobalValueUtils>()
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
