/*
 * Supplies Koin with a factory that builds ChangeItemUseCase from the calling scope and ignores
 * any definition parameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order_in_progress.ChangeItemUseCase
import com.weltalix.prinomex.business.corebusiness.order_in_progress.InsertOrderItemUseCase
import com.weltalix.prinomex.business.corebusiness.order_in_progress.LoadOrderItemToSaveDataUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangeItemUseCaseDefinition : Function2<Scope, DefinitionParameters, ChangeItemUseCase> {
    /**
     * Arguments are positional, loader first and inserter second. Both must be resolvable in this
     * scope, or creation of the use case fails.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ChangeItemUseCase = ChangeItemUseCase(scope.get<LoadOrderItemToSaveDataUseCase>(),
            scope.get<InsertOrderItemUseCase>()
    )
}
