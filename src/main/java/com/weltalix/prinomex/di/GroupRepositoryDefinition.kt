/*
 * Builds a GroupRepositoryImpl for Koin from two repositories, a GroupDao and GlobalValueUtils.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.GroupDao
import com.weltalix.prinomex.data.repository.GroupRepositoryImpl
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import org.koin.core.definition.Definition

/**
 * Arguments are positional and must match the constructor order; any get fails when its type has
 * no registered definition.
 */
internal val GroupRepositoryDefinition: Definition<GroupRepositoryImpl> = {
    GroupRepositoryImpl(
        get<OrderItemRepository>(),
        get<ProductRepository>(),
        get<GroupDao>(),
        get<GlobalValueUtils>()
    )
}
