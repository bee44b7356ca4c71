/*
 * Creates an EscalatedRepositoryImpl for Koin from the EscalatedDao and GlobalValueUtils available
 * in the scope that asks for it.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.EscalatedDao
import com.weltalix.prinomex.data.repository.EscalatedRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EscalatedRepositoryProvider : (Scope, DefinitionParameters) -> EscalatedRepositoryImpl {
    /**
     * The lookup parameters are ignored, so the output depends only on what the scope supplies.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EscalatedRepositoryImpl {
        return EscalatedRepositoryImpl(
            scope.get<EscalatedDao>(),
            scope.get<GlobalValueUtils>()
        )
    }
}
