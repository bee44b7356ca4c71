/*
 * Packages a FinancierUtils lookup as a Function0 that callers can hold and invoke later,
 * resolving through the component's Koin container each time.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.business.FinancierUtils
import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class FinancierUtilsInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<FinancierUtils> {
    /**
     * A null qualifier selects the unqualified definition.
     */
    override operator fun invoke(): FinancierUtils = component.getKoin().get<FinancierUtils>(qualifier, parameters)
}
