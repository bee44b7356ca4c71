/*
 * Builds a FortnightDaysRepositoryImpl for Koin, backed by the OrderDao and GlobalValueUtils
 * resolved from the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.OrderDao
import com.weltalix.prinomex.data.repository.FortnightDaysRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FortnightDaysRepositoryProvider : (Scope, DefinitionParameters) -> FortnightDaysRepositoryImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FortnightDaysRepositoryImpl {
        // This repository takes OrderDao rather than a DAO with its own name, so OrderDao must be
        // resolvable in this scope.
        return FortnightDaysRepositoryImpl(
            scope.get<OrderDao>(),
            scope.get<GlobalValueUtils>()
        )
    }
}
