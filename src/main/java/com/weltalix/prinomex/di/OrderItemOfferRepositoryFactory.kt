/*
 * Gives Koin an OrderItemOfferRepositoryImpl that wraps the OrderItemOfferDao found in the current
 * scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.OrderItemOfferDao
import com.weltalix.prinomex.data.repository.OrderItemOfferRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OrderItemOfferRepositoryFactory :
    (Scope, DefinitionParameters) -> OrderItemOfferRepositoryImpl {
    /**
     * The DAO comes from the scope, so its lifetime is whatever Koin gave its definition.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = OrderItemOfferRepositoryImpl(
        scope.get<OrderItemOfferDao>(),
    )
}
