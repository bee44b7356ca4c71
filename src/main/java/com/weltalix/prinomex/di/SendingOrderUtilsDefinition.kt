/*
 * Builds SendingOrderUtils for Koin from the EventBus and OrderRepository resolved in the given
 * scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.sync.SendingOrderUtils
import com.weltalix.prinomex.domain.repository.OrderRepository
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendingOrderUtilsDefinition : (Scope, DefinitionParameters) -> SendingOrderUtils {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        with(scope) {
            with(SendingOrderUtils) {
                // The arguments are positional, the event bus first and then the order repository,
                // matching the constructor's order.
                SendingOrderUtils(get<EventBus>(), get<OrderRepository>())
            }
        }
}
