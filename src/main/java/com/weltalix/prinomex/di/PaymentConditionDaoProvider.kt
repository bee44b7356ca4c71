/*
 * Supplies PaymentConditionDao to Koin by resolving AppDatabase from the scope it is passed and
 * reading paymentConditionDao. Nothing from the definition parameters is used.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.PaymentConditionDao
import com.weltalix.prinomex.data.local.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentConditionDaoProvider : (Scope, DefinitionParameters) -> PaymentConditionDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentConditionDao {
        return scope.get<AppDatabase>().paymentConditionDao
    }
}
