/*
 * Koin definition function that creates an EscalatedRepositoryImpl by pulling its EscalatedDao and
 * GlobalValueUtils from the supplied scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.EscalatedDao
import com.weltalix.prinomex.data.repository.EscalatedRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EscalatedRepositoryDefinition: Function2<Scope, DefinitionParameters, EscalatedRepositoryImpl> {
    /**
     * Each call builds a separate repository, and Koin throws if either type is unregistered.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): EscalatedRepositoryImpl =
        EscalatedRepositoryImpl(
            scope.get<EscalatedDao>(),
            scope.get<GlobalValueUtils>()
        )
}
