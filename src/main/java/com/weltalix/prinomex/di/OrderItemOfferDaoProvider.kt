/*
 * Gets AppDatabase from the given Koin scope and hands back its orderItemOfferDao. The
 * DefinitionParameters argument exists only to match the function type.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.OrderItemOfferDao
import com.weltalix.prinomex.data.local.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OrderItemOfferDaoProvider : (Scope, DefinitionParameters) -> OrderItemOfferDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OrderItemOfferDao {
        return scope.get<AppDatabase>().orderItemOfferDao
    }
}
