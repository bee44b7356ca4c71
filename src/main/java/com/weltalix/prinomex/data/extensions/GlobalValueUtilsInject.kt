/*
 * Lets GlobalValueUtils be fetched lazily: construction only stores the component, qualifier and
 * parameter supplier, and invocation performs the Koin get.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.business.GlobalValueUtils
import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class GlobalValueUtilsInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<GlobalValueUtils> {
    /**
     * The parameter supplier, if present, is handed to Koin as a function rather than evaluated
     * here.
     */
    override operator fun invoke(): GlobalValueUtils = component.getKoin().get<GlobalValueUtils>(qualifier, parameters)
}
