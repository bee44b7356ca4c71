/*
 * Builds a SubGroupRepositoryImpl for Koin from two repositories, a DAO and GlobalValueUtils
 * resolved in the calling scope, and ignores the definition parameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.SubGroupDao
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.data.repository.SubGroupRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both repositories are looked up by their concrete Impl classes rather than an interface, so the
 * scope must hold them under those types or resolution throws.
 */
internal val SubGroupRepositoryDefinition = { scope: Scope, _: DefinitionParameters ->
    SubGroupRepositoryImpl(
        scope.get<OrderItemRepositoryImpl>(),
        scope.get<ProductRepositoryImpl>(),
        scope.get<SubGroupDao>(),
        scope.get<GlobalValueUtils>(),
    )
}
