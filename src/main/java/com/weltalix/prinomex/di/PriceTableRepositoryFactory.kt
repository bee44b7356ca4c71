/*
 * Creates a PriceTableRepositoryImpl for Koin around the scope's PriceTableDao.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.PriceTableDao
import com.weltalix.prinomex.data.repository.PriceTableRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PriceTableRepositoryFactory :
    (Scope, DefinitionParameters) -> PriceTableRepositoryImpl {
    /**
     * Koin throws at this lookup if no PriceTableDao definition can be reached from the scope.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = PriceTableRepositoryImpl(
        scope.get<PriceTableDao>(),
    )
}
