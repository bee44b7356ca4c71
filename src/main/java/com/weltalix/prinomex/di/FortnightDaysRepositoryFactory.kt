/*
 * Supplies Koin with a FortnightDaysRepositoryImpl built from the scope's OrderDao and
 * GlobalValueUtils.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.OrderDao
import com.weltalix.prinomex.data.repository.FortnightDaysRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Because the object is a (Scope, DefinitionParameters) function, one stateless instance can be
 * invoked as a definition body any number of times.
 */
internal object FortnightDaysRepositoryFactory :
    (Scope, DefinitionParameters) -> FortnightDaysRepositoryImpl {
    override fun invoke(scope: Scope, it: DefinitionParameters) = FortnightDaysRepositoryImpl(
        scope.get<OrderDao>(),
        scope.get<GlobalValueUtils>(),
    )
}
