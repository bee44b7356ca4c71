/*
 * Produces an EscalatedRangeProductRepositoryImpl for Koin, pulling its EscalatedRangeProductDao
 * and GlobalValueUtils from the requesting scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.EscalatedRangeProductDao
import com.weltalix.prinomex.data.repository.EscalatedRangeProductRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EscalatedRangeProductRepositoryProvider : (Scope, DefinitionParameters) -> EscalatedRangeProductRepositoryImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EscalatedRangeProductRepositoryImpl {
        // The arguments follow the constructor's positional order, DAO first and then
        // GlobalValueUtils, and a missing definition for either makes scope.get throw.
        return EscalatedRangeProductRepositoryImpl(
            scope.get<EscalatedRangeProductDao>(),
            scope.get<GlobalValueUtils>()
        )
    }
}
