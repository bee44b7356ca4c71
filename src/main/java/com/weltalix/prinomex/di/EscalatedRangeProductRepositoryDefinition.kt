/*
 * Koin definition function that assembles an EscalatedRangeProductRepositoryImpl from the
 * EscalatedRangeProductDao and GlobalValueUtils available in the resolving scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.EscalatedRangeProductDao
import com.weltalix.prinomex.data.repository.EscalatedRangeProductRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EscalatedRangeProductRepositoryDefinition: Function2<Scope, DefinitionParameters, EscalatedRangeProductRepositoryImpl> {
    /**
     * The DAO is resolved before GlobalValueUtils, and a missing definition for either makes Koin
     * throw instead of returning a repository.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): EscalatedRangeProductRepositoryImpl =
        EscalatedRangeProductRepositoryImpl(
            scope.get<EscalatedRangeProductDao>(),
            scope.get<GlobalValueUtils>()
        )
}
