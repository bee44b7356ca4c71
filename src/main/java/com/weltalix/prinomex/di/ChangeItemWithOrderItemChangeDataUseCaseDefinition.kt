/*
 * Supplies Koin with a factory for ChangeItemWithOrderItemChangeDataUseCase. Its sole dependency
 * is the loader variant that works with order item change data.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order_in_progress.ChangeItemWithOrderItemChangeDataUseCase
import com.weltalix.prinomex.business.corebusiness.order_in_progress.LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangeItemWithOrderItemChangeDataUseCaseDefinition : Function2<Scope, DefinitionParameters, ChangeItemWithOrderItemChangeDataUseCase> {
    /**
     * Definition parameters are unused. The loader comes from the same scope, so how that type is
     * registered decides whether each build gets a shared or a fresh instance.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ChangeItemWithOrderItemChangeDataUseCase = ChangeItemWithOrderItemChangeDataUseCase(scope.get<LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase>())
}
