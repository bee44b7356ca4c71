/*
 * Wires DeleteItemOnErrorUseCase for Koin with a RecalculateOrderBusiness and an EventBus taken
 * from the scope. The parameters argument is not read.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order.RecalculateOrderBusiness
import com.weltalix.prinomex.domain.usecase.DeleteItemOnErrorUseCase
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object ProvideDeleteItemOnErrorUseCase : Function2<Scope, DefinitionParameters, DeleteItemOnErrorUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteItemOnErrorUseCase {
        // The EventBus comes from the scope rather than a static default, so which bus the use
        // case receives depends on the Koin definition for EventBus.
        return DeleteItemOnErrorUseCase(
            scope.get<RecalculateOrderBusiness>(),
            scope.get<EventBus>(),
        )
    }

}
