/*
 * Builds a DeleteItemOnErrorUseCase from the order recalculation business and a greenrobot
 * EventBus, both resolved from the Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order.RecalculateOrderBusiness
import com.weltalix.prinomex.domain.usecase.DeleteItemOnErrorUseCase
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteItemOnErrorUseCaseFactory :
    Function2<Scope, DefinitionParameters, DeleteItemOnErrorUseCase> {
    /**
     * The EventBus comes from Koin, not from the library's default instance, so the use case works
     * with whichever bus the module registers.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteItemOnErrorUseCase =
        DeleteItemOnErrorUseCase(
            scope.get<RecalculateOrderBusiness>(),
            scope.get<EventBus>(),
        )
}
