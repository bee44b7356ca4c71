/*
 * Returns AppDatabase's orderItemDao, resolving the database from the Koin scope each time invoke
 * runs. The single wrapper in daoModule keeps the result.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.OrderItemDao
import com.weltalix.prinomex.data.local.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OrderItemDaoProvider : (Scope, DefinitionParameters) -> OrderItemDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OrderItemDao {
        return scope.get<AppDatabase>().orderItemDao
    }
}
