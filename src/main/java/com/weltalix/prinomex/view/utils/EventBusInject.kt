/*
 * Supplies an EventBus from the root scope of the component's Koin instance. The optional
 * qualifier and parameter supplier are forwarded unchanged. The lookup runs on each invocation,
 * not at construction.
 */
package com.weltalix.prinomex.view.utils

import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class EventBusInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> DefinitionParameters)?
) : (() -> EventBus) {
    override fun invoke(): EventBus {
        return component.getKoin()._scopeRegistry.rootScope
            .get(EventBus::class, qualifier, function)
    }

}
