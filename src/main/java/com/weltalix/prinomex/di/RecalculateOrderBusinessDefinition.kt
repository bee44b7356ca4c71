/*
 * Assembles a RecalculateOrderBusiness from eleven collaborators resolved in the calling Koin
 * scope. These are the offer and financier utilities, the order, order item, product and order
 * item offer repositories, the offer and global value repositories, the global value utilities,
 * and the two escalated-product businesses. The definition parameters are ignored, so each call
 * builds the object only from what the scope already holds.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.escalated.EscalatedProductBusiness
import com.weltalix.prinomex.business.corebusiness.escalated.ProcessAllEscalatedInCurrentOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.RecalculateOrderBusiness
import com.weltalix.prinomex.business.offer.OfferUtils
import com.weltalix.prinomex.data.repository.OrderItemOfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.domain.repository.RestrictedMixClientRepository
import com.weltalix.prinomex.domain.usecase.frozenPrice.FrozenPriceProductsAndDisabledOffersUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * As a stateless singleton implementing Function2, this object can be passed wherever Koin expects
 * a definition lambda for RecalculateOrderBusiness.
 */
internal object RecalculateOrderBusinessDefinition :
    Function2<Scope, DefinitionParameters, RecalculateOrderBusiness> {
    /**
     * Four repositories are requested by their concrete Impl classes and the others by interface,
     * so each must be registered under exactly the type asked for. The arguments are positional
     * and must follow the constructor's order. If any get finds no binding, Koin throws before the
     * constructor runs.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RecalculateOrderBusiness = RecalculateOrderBusiness(
        scope.get<OfferUtils>(OfferUtils::class, null, null),
        scope.get<OrderItemRepositoryImpl>(OrderItemRepositoryImpl::class, null, null),
        scope.get<OrderRepositoryImpl>(OrderRepositoryImpl::class, null, null),
        scope.get<ProductRepositoryImpl>(ProductRepositoryImpl::class, null, null),
        scope.get<OrderItemOfferRepositoryImpl>(OrderItemOfferRepositoryImpl::class, null, null),
        scope.get<FinancierUtils>(FinancierUtils::class, null, null),
        scope.get<OfferRepository>(OfferRepository::class, null, null),
        scope.get<GlobalValueUtils>(GlobalValueUtils::class, null, null),
        scope.get<GlobalValueRepository>(GlobalValueRepository::class, null, null),
        scope.get<ProcessAllEscalatedInCurrentOrderBusiness>(ProcessAllEscalatedInCurrentOrderBusiness::class, null, null),
        scope.get<EscalatedProductBusiness>(EscalatedProductBusiness::class, null, null)

    )
}
