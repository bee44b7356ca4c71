/*
 * Wires RecalculateOrderBusiness for Koin by resolving its eleven constructor arguments from the
 * scope and passing them by position. The definition parameters are ignored.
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
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecalculateOrderBusinessFactory : Function2<Scope, DefinitionParameters, RecalculateOrderBusiness> {
    /**
     * Reordering these gets must follow the constructor's parameter order. The four Impl
     * repositories are resolved by their concrete classes, so each needs a definition registered
     * under that class, not only an interface binding. If any definition is missing, get throws
     * and no instance is built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = RecalculateOrderBusiness(
        scope.get<OfferUtils>(),
        scope.get<OrderItemRepositoryImpl>(),
        scope.get<OrderRepositoryImpl>(),
        scope.get<ProductRepositoryImpl>(),
        scope.get<OrderItemOfferRepositoryImpl>(),
        scope.get<FinancierUtils>(),
        scope.get<OfferRepository>(),
        scope.get<GlobalValueUtils>(),
        scope.get<GlobalValueRepository>(),
        scope.get<ProcessAllEscalatedInCurrentOrderBusiness>(),
        scope.get<EscalatedProductBusiness>()
    )
}
