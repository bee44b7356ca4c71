/*
 * Supplies Koin with an OrderItemOfferRepositoryImpl whose only dependency, an OrderItemOfferDao,
 * is resolved from the container.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.OrderItemOfferDao
import com.weltalix.prinomex.data.repository.OrderItemOfferRepositoryImpl
import org.koin.core.definition.Definition

internal val OrderItemOfferRepositoryDefinition: Definition<OrderItemOfferRepositoryImpl> = {
    OrderItemOfferRepositoryImpl(get<OrderItemOfferDao>())
}
