/*
 * Function object that, when invoked, fetches the EventBus from the component's Koin root scope,
 * using the stored qualifier and parameter builder if they are given.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectEventBus(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
): Function0<EventBus> {
    /**
     * The EventBus is resolved again on every call.
     */
    override fun invoke(): EventBus {
        return component.getKoin().let {
            it._scopeRegistry.rootScope
        }.get<EventBus>(qualifier, parameters)
    }
}
