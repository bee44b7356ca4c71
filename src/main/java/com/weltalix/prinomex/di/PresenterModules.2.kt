package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDescriptionPresentationUseCase
import com.weltalix.prinomex.data.repository.BonusProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.data.repository.SubGroupRepositoryImpl
import com.weltalix.prinomex.domain.usecase.offer.LoadActivationsInOtherOrdersUseCase
import com.weltalix.prinomex.framework.presentation.offerAutomaticFragment.OfferAutomaticFragmentPresenter
import com.weltalix.prinomex.framework.presentation.offerAutomaticFragment.OfferLimitViewUtilsPresenter
import com.weltalix.prinomex.framework.presentation.offerListFragment.OfferFragmentPresenter
import com.weltalix.prinomex.framework.presentation.offerManualFragment.OfferManualFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * Meant to be applied inside a Koin scope block; the presenter lives as long as that scope and is
 * shared by everything resolving it there.
 */
val offerAutomaticFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped {
        // The five untyped get() calls are resolved from the constructor parameter types, so
        // reordering or retyping those parameters changes which definitions are looked up.
        OfferAutomaticFragmentPresenter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get<LoadOfferDescriptionPresentationUseCase>(),
            get<GlobalValueUtils>()
        )
    }
}

/**
 * Not registered by itself: a factory lambda to pass to a Koin definition, so each resolution
 * builds a new presenter from the enclosing scope, and the DefinitionParameters argument is
 * ignored.
 */
val offerLimitUtilsScopeProvider: Scope.(DefinitionParameters) -> OfferLimitViewUtilsPresenter = {
    OfferLimitViewUtilsPresenter(
        get<OrderItemRepositoryImpl>(),
        get<OfferInOrderRepositoryImpl>(),
        get<LoadActivationsInOtherOrdersUseCase>()
    )
}

val offerListFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped {
        // OfferRepositoryImpl is requested twice; within one scope a scoped definition yields the
        // same instance for both arguments.
        OfferFragmentPresenter(
            get<OfferRepositoryImpl>(),
            get<ProductRepositoryImpl>(),
            get<OfferActivatorProductRepositoryImpl>(),
            get<OfferRepositoryImpl>(),
            get<OfferInOrderRepositoryImpl>(),
            get<LoadOfferDescriptionPresentationUseCase>(),
            get<GlobalValueUtils>()
        )
    }
}

val offerManualFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped {
        OfferManualFragmentPresenter(
            get<BonusProductRepositoryImpl>(),
            get<OfferActivatorProductRepositoryImpl>(),
            get<ProductRepositoryImpl>(),
            get<SubGroupRepositoryImpl>(),
            get<OfferInOrderRepositoryImpl>(),
            get<GlobalValueUtils>()
        )
    }
}
