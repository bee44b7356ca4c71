/*
 * Wires GroupRepositoryImpl for Koin from two other repositories, a GroupDao and GlobalValueUtils,
 * all pulled from the given scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.GroupDao
import com.weltalix.prinomex.data.repository.GroupRepositoryImpl
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GroupRepositoryFactory :
    (Scope, DefinitionParameters) -> GroupRepositoryImpl {
    /**
     * Each get runs in the written order and must line up with the constructor's parameters; the
     * two repository lookups may build their own dependencies first.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = GroupRepositoryImpl(
        scope.get<OrderItemRepository>(),
        scope.get<ProductRepository>(),
        scope.get<GroupDao>(),
        scope.get<GlobalValueUtils>(),
    )
}
