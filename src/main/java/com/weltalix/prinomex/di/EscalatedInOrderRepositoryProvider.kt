/*
 * Constructs an EscalatedInOrderRepositoryImpl for Koin by resolving an EscalatedInOrderDao and a
 * GlobalValueUtils from the scope and passing them by position.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.EscalatedInOrderDao
import com.weltalix.prinomex.data.repository.EscalatedInOrderRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EscalatedInOrderRepositoryProvider : (Scope, DefinitionParameters) -> EscalatedInOrderRepositoryImpl {
    /**
     * The object is itself the definition function, so it can be handed to Koin as is; its
     * parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EscalatedInOrderRepositoryImpl {
        return EscalatedInOrderRepositoryImpl(
            scope.get<EscalatedInOrderDao>(),
            scope.get<GlobalValueUtils>()
        )
    }
}
