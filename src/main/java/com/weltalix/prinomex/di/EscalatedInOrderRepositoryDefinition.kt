/*
 * Koin definition function that constructs an EscalatedInOrderRepositoryImpl, taking its
 * EscalatedInOrderDao and GlobalValueUtils from the scope it is invoked with.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.EscalatedInOrderDao
import com.weltalix.prinomex.data.repository.EscalatedInOrderRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EscalatedInOrderRepositoryDefinition: Function2<Scope, DefinitionParameters, EscalatedInOrderRepositoryImpl> {
    /**
     * Koin throws if either dependency lacks a definition, and then no repository is built.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): EscalatedInOrderRepositoryImpl =
        EscalatedInOrderRepositoryImpl(
            scope.get<EscalatedInOrderDao>(),
            scope.get<GlobalValueUtils>()
        )
}
