/*
 * Resolves AppDatabase through the Koin scope and returns its paymentFormDao. The object holds no
 * state, so invoke can run any number of times.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.PaymentFormDao
import com.weltalix.prinomex.data.local.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentFormDaoProvider : (Scope, DefinitionParameters) -> PaymentFormDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentFormDao {
        return scope.get<AppDatabase>().paymentFormDao
    }
}
